/*
 * Gson type token that keeps the generic type ArrayList<String> at runtime.
 */
package app.common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StringListType extends TypeToken<ArrayList<String>> {

}
