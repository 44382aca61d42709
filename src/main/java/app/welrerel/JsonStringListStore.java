/*
 * Contract to load, save and merge string arrays, configured through a JsonObject.
 */
package app.welrerel;

import com.google.gson.JsonObject;

public interface JsonStringListStore {
   void setGson(JsonObject gson);

   String[] load();

   void save(String[] values);

   String[] merge(String[] values);
}
