package app.util4

import java.util.Currency
import java.util.Locale

object CurrencySymbols {
    /** The symbol of an ISO 4217 code in the device locale (e.g. USD -> $); null for an unknown code. */
    fun getSymbol(currencyCode: String): String? =
        runCatching { Currency.getInstance(currencyCode).getSymbol(Locale.getDefault()) }.getOrNull()
}
