/*
 * Retrofit service whose one GET call fetches a list of Township objects from the full URL the
 * caller passes.
 */
package app.common;

import com.garrenia.model.Township;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface TownshipService {
    @GET
    Call<List<Township>> fetchTownships(@Url String url);

}
