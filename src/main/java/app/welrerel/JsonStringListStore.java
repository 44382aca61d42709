package app.welrerel;

import com.google.gson.i_2;

/**
 * Persists a string array as JSON through the Gson given to setGson.
 */
public interface JsonStringListStore {
   void setGson(i_2 gson);

   String[] load();

   void save(String[] values);

   String[] merge(String[] values);
}
