package app.prefs2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The stored colour map: calendar account name to colour, as Gson JSON. */
fun String.toUserColorMap(): Map<String, Int> =
    Gson().fromJson(this, object : TypeToken<Map<String, Int>>() {}.type)

/** The stored unselected calendar accounts, as a Gson JSON list of account names. */
fun String.toUserUnselectedCalendarAccountsSet(): Set<String> =
    Gson().fromJson<List<String>>(this, object : TypeToken<List<String>>() {}.type).toSet()
