/*
 * Retrofit service whose one GET call fetches a list of State objects from the URL the caller
 * passes.
 */
package app.common;

import com.garrenia.model.State;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface StateService {
    @GET
    Call<List<State>> fetchStates( @Url String url);

}
