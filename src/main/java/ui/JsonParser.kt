package ui

import com.google.gson.Gson

/**
 * Reads a JSON text into an object of the given class (the screen bases parse the server's error
 * bodies with it).
 */
class JsonParser {
    fun fromJson(type: Class<*>, json: String): Any = Gson().fromJson(json, type)
}
