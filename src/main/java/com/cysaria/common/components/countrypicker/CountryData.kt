/*
 * Builds lists of country entries for a country picker, each paired with a flag drawable resource
 * id, from either a bundled raw XML resource or server response lists. The XML path runs a pull
 * parser over the raw resource and turns each closing country element into a Country. The remote
 * paths map each response item to one entry, keeping input order and duplicates. Flags come from
 * two private lookup tables in the companion object, one keyed by lowercase two-letter codes and
 * one by uppercase three-letter codes; both return a transparent flag for unknown codes. The class
 * keeps no fields, so its methods can be called in any order and any number of times.
 */
package com.cysaria.common.components.countrypicker

import android.content.Context
import com.cysaria.common.R
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import java.io.InputStream
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Has no fields, so every call builds a new list and instances can be created freely or shared;
 * callers own the lists they get back.
 */
class CountryData {

    /**
     * Reads the raw resource named "ccp_english" from the app's own package and returns one
     * Country per country element, in document order. Every exception is printed and swallowed, so
     * the result holds whatever was parsed before the failure. For example, if the 100th country
     * element is malformed, the first 99 entries are still returned. If the resource cannot be
     * opened, the list is empty.
     */
    fun loadDataFromXML(context: Context): MutableList<Country> {
        // Collects entries in the order their closing tags appear in the XML.
        val countries: MutableList<Country> = ArrayList()
        // Declared outside the try block so the finally block can close it whether parsing
        // succeeded or not.
        var inputStream: InputStream? = null
        try {
            // A new factory and parser are created on each call. The factory is not namespace
            // aware by default, which is why attributes are later read with a null namespace.
            val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
            val parser: XmlPullParser = factory.newPullParser()
            // The resource id is looked up by name at runtime. getIdentifier returns 0 when no raw
            // resource has that name, and openRawResource(0) then throws
            // Resources.NotFoundException. The catch block below handles that case, so the method
            // returns an empty list.
            inputStream = context.resources.openRawResource(
                context.resources.getIdentifier(
                    "ccp_english",
                    "raw", context.packageName
                )
            )
            // The encoding is passed explicitly, so the parser does not try to detect it from the
            // stream.
            parser.setInput(inputStream, "UTF-8")
            // A freshly set-up parser reports START_DOCUMENT, so the loop starts before the first
            // tag.
            var eventType: Int = parser.getEventType()
            // Moves one event at a time until END_DOCUMENT. Every event, including start tags and
            // text, is handed to getCountry, which decides whether it yields an entry.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getCountry returns null for every event except the end of a country element, so
                // only those events add to the list.
                getCountry(eventType, parser)?.let { countries.add(it) }
                // next() throws on malformed XML or a read error. That leaves the loop for the
                // catch block, and entries added so far are kept.
                eventType = parser.next()
            }
        } catch (e: Exception) {
            // Catches Exception, which includes runtime exceptions. Nothing is rethrown, so a
            // failed load shows up only as a shorter or empty list.
            e.printStackTrace()
        } finally {
            // Runs on every path. The stream is still null if opening the resource failed, and the
            // safe call then skips closing.
            inputStream?.close()
        }
        // The worst case is an empty list.
        return countries
    }

    /**
     * Maps each server item to a Country, with description as the name, code as the name code and
     * countryCode as the phone code. This is the same argument order getCountry uses for the XML
     * attributes. Null fields become empty strings, and an empty code finds no flag, so the item
     * gets the transparent flag. An empty input gives an empty list.
     */
    fun loadCountriesFromRemote(listCountries: List<CodeDescriptionModel>): List<Country> {

        // The list is filled in input order, so the output lines up index by index with
        // listCountries.
        val listCountriesActualList = mutableListOf<Country>()

        for (i in listCountries) {
            listCountriesActualList.add(
                Country(
                    i.description.orEmpty(), i.code.orEmpty(), i.countryCode.orEmpty(),
                    getFlag(i.code.orEmpty().lowercase(Locale.ROOT))
                )
            )
        }

        // The list is returned typed as a read-only List.
        return listCountriesActualList
    }


    /**
     * Wraps each nationality response object whole, together with a flag found from its
     * alphaTwoLetterCode. For example, "GB" is lowercased to "gb" and gives the United Kingdom
     * flag. A null code becomes "" and gives the transparent flag. Input order is kept, and an
     * empty input gives an empty list.
     */
    fun loadNationalitiesFromRemote(listCountries: List<NationalitiesCodeResponse>): List<NationalityCountry> {

        // One NationalityCountry is added per response item, so the sizes of input and output
        // always match.
        val listCountriesActualList = mutableListOf<NationalityCountry>()

        // Each response object is passed through as it is; only the flag is derived from it.
        for (i in listCountries) {
            listCountriesActualList.add(
                NationalityCountry(
                    i, getFlag(i.alphaTwoLetterCode.orEmpty().lowercase(Locale.ROOT))
                )
            )
        }

        // The list is returned typed as a read-only List.
        return listCountriesActualList
    }

    /**
     * Pairs each response with a flag found from its code in the three-letter table. The code is
     * passed without case conversion, and that table matches only uppercase keys. "DEU" gives the
     * Germany flag, while "deu" or a two-letter "DE" gives the transparent flag. Unlike
     * getFlagFromCode, there is no fallback to the two-letter table.
     */
    fun loadNationalitiesFromRemoteEScooter(listCountries: List<CountryCodeResponse>): List<NationalityCountryCode> {

        // Output order and size match the input list one to one.
        val listCountriesActualList = mutableListOf<NationalityCountryCode>()

        // A null code becomes "" through orEmpty and falls through to the transparent flag.
        for (i in listCountries) {
            listCountriesActualList.add(
                NationalityCountryCode(
                    i, getFlagThreeLetter(i.code.orEmpty())
                )
            )
        }

        // The list is returned typed as a read-only List.
        return listCountriesActualList
    }


    /**
     * Turns a single parser event into a Country, or returns null when the event is not the end of
     * a country element. This filter is what lets loadDataFromXML pass every event through here
     * without checking the event type itself.
     */
    private fun getCountry(eventType: Int, parser: XmlPullParser): Country? {
        // Only the END_TAG of an element named exactly "country" qualifies. Start tags, text and
        // other elements fall through to null.
        if (eventType == XmlPullParser.END_TAG && parser.name == "country") {
            // The namespace argument is null to match the parser, which is not namespace aware. If
            // an attribute is missing, getAttributeValue returns null for that field.
            val name = parser.getAttributeValue(null, ATTRIBUTE_NAME)
            val nameCode = parser.getAttributeValue(null, ATTRIBUTE_NAME_CODE)
            val phoneCode = parser.getAttributeValue(null, ATTRIBUTE_PHONE_CODE)
            // The name_code value is used as written, with no case conversion. It finds a flag
            // only if it is already one of the lowercase two-letter keys; any other value gets the
            // transparent flag.
            val flag = getFlag(parser.getAttributeValue(null, ATTRIBUTE_NAME_CODE))
            // The arguments are in the order name, name code, phone code, flag, the same order
            // loadCountriesFromRemote uses.
            return Country(name, nameCode, phoneCode, flag)
        }
        // Every other event yields no entry, and the caller skips it.
        return null
    }

    /**
     * The companion is internal, so getFlagFromCode can be used anywhere in the module. The lookup
     * tables are private but still reachable from CountryData's instance methods. getFlagFromCode
     * uppercases its input and tries the three-letter table first. It treats flag_transparent as a
     * miss and then tries the lowercased code against the two-letter table. For example, "deu"
     * becomes "DEU" and gives Germany. "de" misses as "DE", then matches "de". "xx" misses both
     * and returns flag_transparent.
     */
    internal companion object {
        /**
         * Each attribute name must match an attribute in the raw XML exactly. If one does not,
         * getAttributeValue returns null for that field on every country.
         */
        private const val ATTRIBUTE_NAME = "name"
        private const val ATTRIBUTE_NAME_CODE = "name_code"
        /**
         * The two-letter table matches exact lowercase strings and maps both "gb" and "uk" to the
         * United Kingdom flag. Any other string, including "", returns flag_transparent.
         * getFlagFromCode relies on that value to tell a miss from a match.
         */
        private const val ATTRIBUTE_PHONE_CODE = "phone_code"


        // Tries the code as a three-letter code first, then falls back to the two-letter lookup.
        internal fun getFlagFromCode(code: String) =
            getFlagThreeLetter(code.uppercase()).takeIf { it != R.drawable.flag_transparent }
                ?: getFlag(code.lowercase())

        /**
         * @param code lowercase two-letter country code
         * @return flag drawable for the code, or a transparent flag if the code is unknown
         */
        private fun getFlag(code: String): Int = when (code) {
            "af" -> R.drawable.flag_afghanistan
            "al" -> R.drawable.flag_albania
            "dz" -> R.drawable.flag_algeria
            "as" -> R.drawable.flag_american_samoa
            "ad" -> R.drawable.flag_andorra
            "ao" -> R.drawable.flag_angola
            "ai" -> R.drawable.flag_anguilla
            "aq" -> R.drawable.flag_antarctica
            "ag" -> R.drawable.flag_antigua_barbuda
            "ar" -> R.drawable.flag_argentina
            "aw" -> R.drawable.flag_aruba
            "au" -> R.drawable.flag_australia
            "at" -> R.drawable.flag_austria
            "az" -> R.drawable.flag_azerbaijan
            "am" -> R.drawable.flag_armenia
            "bs" -> R.drawable.flag_bahamas
            "bh" -> R.drawable.flag_bahrain
            "bd" -> R.drawable.flag_bangladesh
            "bb" -> R.drawable.flag_barbados
            "by" -> R.drawable.flag_belarus
            "be" -> R.drawable.flag_belgium
            "bz" -> R.drawable.flag_belize
            "bj" -> R.drawable.flag_benin
            "bm" -> R.drawable.flag_bermuda
            "bt" -> R.drawable.flag_bhutan
            "bo" -> R.drawable.flag_bolivia
            "cd" -> R.drawable.flag_democratic_republic_of_the_congo
            "ba" -> R.drawable.flag_bosnia
            "bw" -> R.drawable.flag_botswana
            "br" -> R.drawable.flag_brazil
            "io" -> R.drawable.flag_british_indian_ocean_territory
            "vg" -> R.drawable.flag_virgin_islands
            "bn" -> R.drawable.flag_brunei
            "bg" -> R.drawable.flag_bulgaria
            "bf" -> R.drawable.flag_burkina_faso
            "bi" -> R.drawable.flag_burundi
            "kh" -> R.drawable.flag_cambodia
            "cm" -> R.drawable.flag_cameroon
            "ca" -> R.drawable.flag_canada
            "cv" -> R.drawable.flag_cape_verde
            "ky" -> R.drawable.flag_cayman_islands
            "cf" -> R.drawable.flag_central_african_republic
            "td" -> R.drawable.flag_chad
            "cl" -> R.drawable.flag_chile
            "cn" -> R.drawable.flag_china
            "cx" -> R.drawable.flag_christmas_island
            "cc" -> R.drawable.flag_cocos
            "co" -> R.drawable.flag_colombia
            "km" -> R.drawable.flag_comoros
            "ck" -> R.drawable.flag_cook_islands
            "cg" -> R.drawable.flag_republic_of_the_congo
            "cr" -> R.drawable.flag_costa_rica
            "ci" -> R.drawable.flag_cote_divoire
            "hr" -> R.drawable.flag_croatia
            "cu" -> R.drawable.flag_cuba
            "cw" -> R.drawable.flag_curacao
            "cy" -> R.drawable.flag_cyprus
            "cz" -> R.drawable.flag_czech_republic
            "dk" -> R.drawable.flag_denmark
            "dj" -> R.drawable.flag_djibouti
            "dm" -> R.drawable.flag_dominica
            "do" -> R.drawable.flag_dominican_republic
            "ec" -> R.drawable.flag_ecuador
            "eg" -> R.drawable.flag_egypt
            "sv" -> R.drawable.flag_el_salvador
            "gq" -> R.drawable.flag_equatorial_guinea
            "er" -> R.drawable.flag_eritrea
            "ee" -> R.drawable.flag_estonia
            "et" -> R.drawable.flag_ethiopia
            "fk" -> R.drawable.flag_falkland_islands
            "fo" -> R.drawable.flag_faroe_islands
            "fj" -> R.drawable.flag_fiji
            "fi" -> R.drawable.flag_finland
            "fr" -> R.drawable.flag_france
            "gf" -> R.drawable.flag_guyane
            "pf" -> R.drawable.flag_french_polynesia
            "ga" -> R.drawable.flag_gabon
            "gm" -> R.drawable.flag_gambia
            "ge" -> R.drawable.flag_georgia
            "de" -> R.drawable.flag_germany
            "gh" -> R.drawable.flag_ghana
            "gi" -> R.drawable.flag_gibraltar
            "gr" -> R.drawable.flag_greece
            "gl" -> R.drawable.flag_greenland
            "gd" -> R.drawable.flag_grenada
            "gp" -> R.drawable.flag_guadeloupe
            "gu" -> R.drawable.flag_guam
            "gt" -> R.drawable.flag_guatemala
            "sh" -> R.drawable.flag_saint_helena
            "gg" -> R.drawable.flag_guernsey
            "gn" -> R.drawable.flag_guinea
            "gw" -> R.drawable.flag_guinea_bissau
            "gy" -> R.drawable.flag_guyana
            "hk" -> R.drawable.flag_hong_kong
            "ht" -> R.drawable.flag_haiti
            "hn" -> R.drawable.flag_honduras
            "hu" -> R.drawable.flag_hungary
            "is" -> R.drawable.flag_iceland
            "in" -> R.drawable.flag_india
            "id" -> R.drawable.flag_indonesia
            "ir" -> R.drawable.flag_iran
            "iq" -> R.drawable.flag_iraq_new
            "ie" -> R.drawable.flag_ireland
            "im" -> R.drawable.flag_isleof_man
            "il" -> R.drawable.flag_israel
            "it" -> R.drawable.flag_italy
            "jm" -> R.drawable.flag_jamaica
            "jp" -> R.drawable.flag_japan
            "je" -> R.drawable.flag_jersey
            "jo" -> R.drawable.flag_jordan
            "kz" -> R.drawable.flag_kazakhstan
            "ke" -> R.drawable.flag_kenya
            "ki" -> R.drawable.flag_kiribati
            "xk" -> R.drawable.flag_kosovo
            "kw" -> R.drawable.flag_kuwait
            "kg" -> R.drawable.flag_kyrgyzstan
            "la" -> R.drawable.flag_laos
            "lv" -> R.drawable.flag_latvia
            "lb" -> R.drawable.flag_lebanon
            "ls" -> R.drawable.flag_lesotho
            "lr" -> R.drawable.flag_liberia
            "ly" -> R.drawable.flag_libya
            "li" -> R.drawable.flag_liechtenstein
            "lt" -> R.drawable.flag_lithuania
            "lu" -> R.drawable.flag_luxembourg
            "mo" -> R.drawable.flag_macao
            "mk" -> R.drawable.flag_macedonia
            "mg" -> R.drawable.flag_madagascar
            "mw" -> R.drawable.flag_malawi
            "my" -> R.drawable.flag_malaysia
            "mv" -> R.drawable.flag_maldives
            "ml" -> R.drawable.flag_mali
            "mt" -> R.drawable.flag_malta
            "mh" -> R.drawable.flag_marshall_islands
            "mq" -> R.drawable.flag_martinique
            "mr" -> R.drawable.flag_mauritania
            "mu" -> R.drawable.flag_mauritius
            "yt" -> R.drawable.flag_martinique
            "mx" -> R.drawable.flag_mexico
            "fm" -> R.drawable.flag_micronesia
            "md" -> R.drawable.flag_moldova
            "mc" -> R.drawable.flag_monaco
            "mn" -> R.drawable.flag_mongolia
            "me" -> R.drawable.flag_of_montenegro
            "ms" -> R.drawable.flag_montserrat
            "ma" -> R.drawable.flag_morocco
            "mz" -> R.drawable.flag_mozambique
            "mm" -> R.drawable.flag_myanmar
            "rm" -> R.drawable.flag_myanmar
            "na" -> R.drawable.flag_namibia
            "nr" -> R.drawable.flag_nauru
            "np" -> R.drawable.flag_nepal
            "nl" -> R.drawable.flag_netherlands
            "nc" -> R.drawable.flag_new_caledonia
            "nz" -> R.drawable.flag_new_zealand
            "ni" -> R.drawable.flag_nicaragua
            "ne" -> R.drawable.flag_niger
            "ng" -> R.drawable.flag_nigeria
            "nu" -> R.drawable.flag_niue
            "nf" -> R.drawable.flag_norfolk_island
            "kp" -> R.drawable.flag_north_korea
            "no" -> R.drawable.flag_norway
            "om" -> R.drawable.flag_oman
            "pk" -> R.drawable.flag_pakistan
            "pw" -> R.drawable.flag_palau

            "ps" -> R.drawable.flag_palestine
            "pa" -> R.drawable.flag_panama
            "pg" -> R.drawable.flag_papua_new_guinea
            "py" -> R.drawable.flag_paraguay
            "pe" -> R.drawable.flag_peru
            "ph" -> R.drawable.flag_philippines
            "pn" -> R.drawable.flag_pitcairn_islands
            "pl" -> R.drawable.flag_poland
            "pt" -> R.drawable.flag_portugal
            "pr" -> R.drawable.flag_puerto_rico
            "qa" -> R.drawable.flag_qatar
            "re" -> R.drawable.flag_martinique
            "ro" -> R.drawable.flag_romania
            "ru" -> R.drawable.flag_russian_federation
            "rw" -> R.drawable.flag_rwanda
            "pm" -> R.drawable.flag_saint_pierre
            "ws" -> R.drawable.flag_samoa
            "sm" -> R.drawable.flag_san_marino
            "st" -> R.drawable.flag_sao_tome_and_principe
            "sa" -> R.drawable.flag_saudi_arabia
            "sn" -> R.drawable.flag_senegal
            "rs" -> R.drawable.flag_serbia
            "sc" -> R.drawable.flag_seychelles
            "sl" -> R.drawable.flag_sierra_leone
            "ss" -> R.drawable.flag_south_sudan
            "sg" -> R.drawable.flag_singapore
            "sk" -> R.drawable.flag_slovakia
            "si" -> R.drawable.flag_slovenia
            "sb" -> R.drawable.flag_soloman_islands
            "so" -> R.drawable.flag_somalia
            "za" -> R.drawable.flag_south_africa
            "zr" -> R.drawable.flag_zaire
            "kr" -> R.drawable.flag_south_korea
            "es" -> R.drawable.flag_spain
            "lk" -> R.drawable.flag_sri_lanka
            "vc" -> R.drawable.flag_saint_vincent_grenadines
            "lc" -> R.drawable.flag_saint_lucia
            "kn" -> R.drawable.flag_saint_kitts_nevis
            "sd" -> R.drawable.flag_sudan
            "sr" -> R.drawable.flag_suriname
            "sz" -> R.drawable.flag_swaziland
            "se" -> R.drawable.flag_sweden
            "ch" -> R.drawable.flag_switzerland
            "sy" -> R.drawable.flag_syria
            "tw" -> R.drawable.flag_taiwan
            "tj" -> R.drawable.flag_tajikistan
            "tz" -> R.drawable.flag_tanzania
            "th" -> R.drawable.flag_thailand
            "tl" -> R.drawable.flag_timor_leste
            "tg" -> R.drawable.flag_togo
            "tk" -> R.drawable.flag_tokelau
            "to" -> R.drawable.flag_tonga
            "tt" -> R.drawable.flag_trinidad_tobago
            "tn" -> R.drawable.flag_tunisia
            "tr" -> R.drawable.flag_turkey
            "tm" -> R.drawable.flag_turkmenistan
            "tc" -> R.drawable.flag_turks_caicos
            "tv" -> R.drawable.flag_tuvalu
            "ug" -> R.drawable.flag_uganda
            "ua" -> R.drawable.flag_ukraine
            "ae" -> R.drawable.flag_uae
            "gb", "uk" -> R.drawable.flag_united_kingdom
            "us" -> R.drawable.flag_united_states_of_america
            "uy" -> R.drawable.flag_uruguay
            "uz" -> R.drawable.flag_uzbekistan
            "vu" -> R.drawable.flag_vanuatu
            "va" -> R.drawable.flag_vatican_city
            "ve" -> R.drawable.flag_venezuela
            "vn" -> R.drawable.flag_vietnam
            "ye" -> R.drawable.flag_yemen
            "zm" -> R.drawable.flag_zambia
            "zw" -> R.drawable.flag_zimbabwe
            "ax" -> R.drawable.flag_aland
            "bl" -> R.drawable.flag_saint_barthelemy
            "mf" -> R.drawable.flag_saint_martin
            "wf" -> R.drawable.flag_wallis_and_futuna
            else -> R.drawable.flag_transparent
        }

        /**
         * Matches exact uppercase three-letter strings and is case sensitive, so "GBR" gives the
         * United Kingdom flag but "gbr" gives flag_transparent. Each branch has a single key, and
         * any unlisted string, including "", gets flag_transparent. getFlagFromCode checks for
         * that value before falling back to the two-letter table. The return type is inferred as
         * the Int resource id.
         */
        private fun getFlagThreeLetter(code: String) = when (code) {
            "AFG" -> R.drawable.flag_afghanistan
            "ALB" -> R.drawable.flag_albania
            "DZA" -> R.drawable.flag_algeria
            "ASM" -> R.drawable.flag_american_samoa
            "AND" -> R.drawable.flag_andorra
            "AGO" -> R.drawable.flag_angola
            "AIA" -> R.drawable.flag_anguilla
            "ATA" -> R.drawable.flag_antarctica
            "ATG" -> R.drawable.flag_antigua_barbuda
            "ARG" -> R.drawable.flag_argentina
            "ABW" -> R.drawable.flag_aruba
            "AUS" -> R.drawable.flag_australia
            "AUT" -> R.drawable.flag_austria
            "AZE" -> R.drawable.flag_azerbaijan
            "ARM" -> R.drawable.flag_armenia
            "BHS" -> R.drawable.flag_bahamas
            "BHR" -> R.drawable.flag_bahrain
            "BGD" -> R.drawable.flag_bangladesh
            "BRB" -> R.drawable.flag_barbados
            "BLR" -> R.drawable.flag_belarus
            "BEL" -> R.drawable.flag_belgium
            "BLZ" -> R.drawable.flag_belize
            "BEN" -> R.drawable.flag_benin
            "BMU" -> R.drawable.flag_bermuda
            "BTN" -> R.drawable.flag_bhutan
            "BOL" -> R.drawable.flag_bolivia
            "COD" -> R.drawable.flag_democratic_republic_of_the_congo
            "BIH" -> R.drawable.flag_bosnia
            "BWA" -> R.drawable.flag_botswana
            "BRA" -> R.drawable.flag_brazil
            "IOT" -> R.drawable.flag_british_indian_ocean_territory
            "VGB" -> R.drawable.flag_virgin_islands
            "BRN" -> R.drawable.flag_brunei
            "BGR" -> R.drawable.flag_bulgaria
            "BFA" -> R.drawable.flag_burkina_faso
            "BDI" -> R.drawable.flag_burundi
            "KHM" -> R.drawable.flag_cambodia
            "CMR" -> R.drawable.flag_cameroon
            "CAN" -> R.drawable.flag_canada
            "CPV" -> R.drawable.flag_cape_verde
            "CYM" -> R.drawable.flag_cayman_islands
            "CAF" -> R.drawable.flag_central_african_republic
            "TCD" -> R.drawable.flag_chad
            "CHL" -> R.drawable.flag_chile
            "CHN" -> R.drawable.flag_china
            "CXR" -> R.drawable.flag_christmas_island
            "CCK" -> R.drawable.flag_cocos
            "COL" -> R.drawable.flag_colombia
            "COM" -> R.drawable.flag_comoros
            "COK" -> R.drawable.flag_cook_islands
            "COG" -> R.drawable.flag_republic_of_the_congo
            "CRI" -> R.drawable.flag_costa_rica
            "CIV" -> R.drawable.flag_cote_divoire
            "HRV" -> R.drawable.flag_croatia
            "CUB" -> R.drawable.flag_cuba
            "CUW" -> R.drawable.flag_curacao
            "CYP" -> R.drawable.flag_cyprus
            "CZE" -> R.drawable.flag_czech_republic
            "DNK" -> R.drawable.flag_denmark
            "DJI" -> R.drawable.flag_djibouti
            "DMA" -> R.drawable.flag_dominica
            "DOM" -> R.drawable.flag_dominican_republic
            "ECU" -> R.drawable.flag_ecuador
            "EGY" -> R.drawable.flag_egypt
            "SLV" -> R.drawable.flag_el_salvador
            "GNQ" -> R.drawable.flag_equatorial_guinea
            "ERI" -> R.drawable.flag_eritrea
            "EST" -> R.drawable.flag_estonia
            "ETH" -> R.drawable.flag_ethiopia
            "FLK" -> R.drawable.flag_falkland_islands
            "FRO" -> R.drawable.flag_faroe_islands
            "FJI" -> R.drawable.flag_fiji
            "FIN" -> R.drawable.flag_finland
            "FRA" -> R.drawable.flag_france
            "GUF" -> R.drawable.flag_guyane
            "PYF" -> R.drawable.flag_french_polynesia
            "GAB" -> R.drawable.flag_gabon
            "GMB" -> R.drawable.flag_gambia
            "GEO" -> R.drawable.flag_georgia
            "DEU" -> R.drawable.flag_germany
            "GHA" -> R.drawable.flag_ghana
            "GIB" -> R.drawable.flag_gibraltar
            "GRC" -> R.drawable.flag_greece
            "GRL" -> R.drawable.flag_greenland
            "GRD" -> R.drawable.flag_grenada
            "GLP" -> R.drawable.flag_guadeloupe
            "GUM" -> R.drawable.flag_guam
            "GTM" -> R.drawable.flag_guatemala
            "SHN" -> R.drawable.flag_saint_helena
            "GGY" -> R.drawable.flag_guernsey
            "GIN" -> R.drawable.flag_guinea
            "GNB" -> R.drawable.flag_guinea_bissau
            "GUY" -> R.drawable.flag_guyana
            "HKG" -> R.drawable.flag_hong_kong
            "HTI" -> R.drawable.flag_haiti
            "HND" -> R.drawable.flag_honduras
            "HUN" -> R.drawable.flag_hungary
            "ISL" -> R.drawable.flag_iceland
            "IND" -> R.drawable.flag_india
            "IDN" -> R.drawable.flag_indonesia
            "IRN" -> R.drawable.flag_iran
            "IRQ" -> R.drawable.flag_iraq_new
            "IRL" -> R.drawable.flag_ireland
            "IMN" -> R.drawable.flag_isleof_man
            "ISR" -> R.drawable.flag_israel
            "ITA" -> R.drawable.flag_italy
            "JAM" -> R.drawable.flag_jamaica
            "JPN" -> R.drawable.flag_japan
            "JEY" -> R.drawable.flag_jersey
            "JOR" -> R.drawable.flag_jordan
            "KAZ" -> R.drawable.flag_kazakhstan
            "KEN" -> R.drawable.flag_kenya
            "KIR" -> R.drawable.flag_kiribati
            "XKX" -> R.drawable.flag_kosovo
            "KWT" -> R.drawable.flag_kuwait
            "KGZ" -> R.drawable.flag_kyrgyzstan
            "LAO" -> R.drawable.flag_laos
            "LVA" -> R.drawable.flag_latvia
            "LBN" -> R.drawable.flag_lebanon
            "LSO" -> R.drawable.flag_lesotho
            "LBR" -> R.drawable.flag_liberia
            "LBY" -> R.drawable.flag_libya
            "LIE" -> R.drawable.flag_liechtenstein
            "LTU" -> R.drawable.flag_lithuania
            "LUX" -> R.drawable.flag_luxembourg
            "MAC" -> R.drawable.flag_macao
            "MKD" -> R.drawable.flag_macedonia
            "MDG" -> R.drawable.flag_madagascar
            "MWI" -> R.drawable.flag_malawi
            "MYS" -> R.drawable.flag_malaysia
            "MDV" -> R.drawable.flag_maldives
            "MLI" -> R.drawable.flag_mali
            "MLT" -> R.drawable.flag_malta
            "MHL" -> R.drawable.flag_marshall_islands
            "MTQ" -> R.drawable.flag_martinique
            "MRT" -> R.drawable.flag_mauritania
            "MUS" -> R.drawable.flag_mauritius
            "MYT" -> R.drawable.flag_martinique
            "MEX" -> R.drawable.flag_mexico
            "FSM" -> R.drawable.flag_micronesia
            "MDA" -> R.drawable.flag_moldova
            "MCO" -> R.drawable.flag_monaco
            "MNG" -> R.drawable.flag_mongolia
            "MNE" -> R.drawable.flag_of_montenegro
            "MSR" -> R.drawable.flag_montserrat
            "MAR" -> R.drawable.flag_morocco
            "MOZ" -> R.drawable.flag_mozambique
            "MMR" -> R.drawable.flag_myanmar
            "NAM" -> R.drawable.flag_namibia
            "NRU" -> R.drawable.flag_nauru
            "NPL" -> R.drawable.flag_nepal
            "NLD" -> R.drawable.flag_netherlands
            "NCL" -> R.drawable.flag_new_caledonia
            "NZL" -> R.drawable.flag_new_zealand
            "NIC" -> R.drawable.flag_nicaragua
            "NER" -> R.drawable.flag_niger
            "NGA" -> R.drawable.flag_nigeria
            "NIU" -> R.drawable.flag_niue
            "NFK" -> R.drawable.flag_norfolk_island
            "PRK" -> R.drawable.flag_north_korea
            "NOR" -> R.drawable.flag_norway
            "OMN" -> R.drawable.flag_oman
            "PAK" -> R.drawable.flag_pakistan
            "PLW" -> R.drawable.flag_palau

            "PSE" -> R.drawable.flag_palestine
            "PAN" -> R.drawable.flag_panama
            "PNG" -> R.drawable.flag_papua_new_guinea
            "PRY" -> R.drawable.flag_paraguay
            "PER" -> R.drawable.flag_peru
            "PHL" -> R.drawable.flag_philippines
            "PCN" -> R.drawable.flag_pitcairn_islands
            "POL" -> R.drawable.flag_poland
            "PRT" -> R.drawable.flag_portugal
            "PRI" -> R.drawable.flag_puerto_rico
            "QAT" -> R.drawable.flag_qatar
            "REU" -> R.drawable.flag_martinique
            "ROU" -> R.drawable.flag_romania
            "RUS" -> R.drawable.flag_russian_federation
            "RWA" -> R.drawable.flag_rwanda
            "SPM" -> R.drawable.flag_saint_pierre
            "WSM" -> R.drawable.flag_samoa
            "SMR" -> R.drawable.flag_san_marino
            "STP" -> R.drawable.flag_sao_tome_and_principe
            "SAU" -> R.drawable.flag_saudi_arabia
            "SEN" -> R.drawable.flag_senegal
            "SRB" -> R.drawable.flag_serbia
            "SYC" -> R.drawable.flag_seychelles
            "SLE" -> R.drawable.flag_sierra_leone
            "SSD" -> R.drawable.flag_south_sudan
            "SGP" -> R.drawable.flag_singapore
            "SVK" -> R.drawable.flag_slovakia
            "SVN" -> R.drawable.flag_slovenia
            "SLB" -> R.drawable.flag_soloman_islands
            "SOM" -> R.drawable.flag_somalia
            "ZAF" -> R.drawable.flag_south_africa
            "ZAR" -> R.drawable.flag_zaire
            "KOR" -> R.drawable.flag_south_korea
            "ESP" -> R.drawable.flag_spain
            "LKA" -> R.drawable.flag_sri_lanka
            "VCT" -> R.drawable.flag_saint_vincent_grenadines
            "LCA" -> R.drawable.flag_saint_lucia
            "KNA" -> R.drawable.flag_saint_kitts_nevis
            "SDN" -> R.drawable.flag_sudan
            "SUR" -> R.drawable.flag_suriname
            "SWZ" -> R.drawable.flag_swaziland
            "SWE" -> R.drawable.flag_sweden
            "CHE" -> R.drawable.flag_switzerland
            "SYR" -> R.drawable.flag_syria
            "TWN" -> R.drawable.flag_taiwan
            "TJK" -> R.drawable.flag_tajikistan
            "TZA" -> R.drawable.flag_tanzania
            "THA" -> R.drawable.flag_thailand
            "TLS" -> R.drawable.flag_timor_leste
            "TGO" -> R.drawable.flag_togo
            "TKL" -> R.drawable.flag_tokelau
            "TON" -> R.drawable.flag_tonga
            "TTO" -> R.drawable.flag_trinidad_tobago
            "TUN" -> R.drawable.flag_tunisia
            "TUR" -> R.drawable.flag_turkey
            "TKM" -> R.drawable.flag_turkmenistan
            "TCA" -> R.drawable.flag_turks_caicos
            "TUV" -> R.drawable.flag_tuvalu
            "UGA" -> R.drawable.flag_uganda
            "UKR" -> R.drawable.flag_ukraine
            "ARE" -> R.drawable.flag_uae
            "GBR" -> R.drawable.flag_united_kingdom
            "USA" -> R.drawable.flag_united_states_of_america
            "URY" -> R.drawable.flag_uruguay
            "UZB" -> R.drawable.flag_uzbekistan
            "VUT" -> R.drawable.flag_vanuatu
            "VAT" -> R.drawable.flag_vatican_city
            "VEN" -> R.drawable.flag_venezuela
            "VNM" -> R.drawable.flag_vietnam
            "YEM" -> R.drawable.flag_yemen
            "ZMB" -> R.drawable.flag_zambia
            "ZWE" -> R.drawable.flag_zimbabwe
            "ALA" -> R.drawable.flag_aland
            "BLM" -> R.drawable.flag_saint_barthelemy
            "MAF" -> R.drawable.flag_saint_martin
            "WLF" -> R.drawable.flag_wallis_and_futuna
            else -> R.drawable.flag_transparent
        }
    }
}
