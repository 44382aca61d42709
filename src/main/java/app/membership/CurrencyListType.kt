package app.membership

import com.google.gson.reflect.TypeToken

// Gson type of the remote currency code list
class CurrencyListType : TypeToken<List<String>>()
