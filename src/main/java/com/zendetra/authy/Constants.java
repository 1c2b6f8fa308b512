/*
 * Builds, once at class load, a read-only map from country name to calling code out of a flat
 * string table of alternating names and codes. The static initializer walks the table two entries
 * at a time, parses each code to an Integer and wraps the filled LinkedHashMap, so the public map
 * keeps table order and rejects changes. The private constructor stops instances, so the class is
 * used only through COUNTRIES.
 */
package com.zendetra.authy;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App-wide constants. COUNTRIES maps a country name to its calling code, in alphabetical order.
 */
public final class Constants {

    /**
     * The pairs are laid out flat: an even index holds a name and the next odd index holds its
     * calling code as digits. The length must therefore stay even, and every second entry must
     * parse as an int. Names become map keys, so they must be unique; codes may repeat, as many
     * entries share 1.
     */
    private static final String[] COUNTRY_CODES = {
        "Afghanistan", "93", "Albania", "355", "Algeria", "213", "American Samoa", "1", "Andorra", "376",
        "Angola", "244", "Anguilla", "1", "Antigua and Barbuda", "1", "Argentina", "54", "Armenia", "374",
        "Aruba", "297", "Australia", "61", "Austria", "43", "Azerbaijan", "994", "Bahamas", "1",
        "Bahrain", "973", "Bangladesh", "880", "Barbados", "1", "Belarus", "375", "Belgium", "32",
        "Belize", "501", "Benin", "229", "Bermuda", "1", "Bhutan", "975", "Bolivia", "591",
        "Bosnia and Herzegovina", "387", "Botswana", "267", "Brazil", "55", "Brunei", "673",
        "Bulgaria", "359", "Burkina Faso", "226", "Burundi", "257", "Cambodia", "855", "Cameroon", "237",
        "Canada", "1", "Cape Verde", "238", "Cayman Islands", "1", "Central African Republic", "236",
        "Chad", "235", "Chile", "56", "China", "86", "Colombia", "57", "Comoros", "269", "Congo", "242",
        "Congo (DRC)", "243", "Cook Islands", "682", "Costa Rica", "506", "Croatia", "385", "Cuba", "53",
        "Cyprus", "357", "Czech Republic", "420", "Denmark", "45", "Djibouti", "253", "Dominica", "1",
        "Dominican Republic", "1", "Ecuador", "593", "Egypt", "20", "El Salvador", "503",
        "Equatorial Guinea", "240", "Eritrea", "291", "Estonia", "372", "Eswatini", "268", "Ethiopia", "251",
        "Faroe Islands", "298", "Fiji", "679", "Finland", "358", "France", "33", "French Guiana", "594",
        "French Polynesia", "689", "Gabon", "241", "Gambia", "220", "Georgia", "995", "Germany", "49",
        "Ghana", "233", "Gibraltar", "350", "Greece", "30", "Greenland", "299", "Grenada", "1",
        "Guadeloupe", "590", "Guam", "1", "Guatemala", "502", "Guinea", "224", "Guinea-Bissau", "245",
        "Guyana", "592", "Haiti", "509", "Honduras", "504", "Hong Kong", "852", "Hungary", "36",
        "Iceland", "354", "India", "91", "Indonesia", "62", "Iran", "98", "Iraq", "964", "Ireland", "353",
        "Israel", "972", "Italy", "39", "Ivory Coast", "225", "Jamaica", "1", "Japan", "81", "Jordan", "962",
        "Kazakhstan", "7", "Kenya", "254", "Kiribati", "686", "Kosovo", "383", "Kuwait", "965",
        "Kyrgyzstan", "996", "Laos", "856", "Latvia", "371", "Lebanon", "961", "Lesotho", "266",
        "Liberia", "231", "Libya", "218", "Liechtenstein", "423", "Lithuania", "370", "Luxembourg", "352",
        "Macau", "853", "Madagascar", "261", "Malawi", "265", "Malaysia", "60", "Maldives", "960",
        "Mali", "223", "Malta", "356", "Marshall Islands", "692", "Martinique", "596", "Mauritania", "222",
        "Mauritius", "230", "Mexico", "52", "Micronesia", "691", "Moldova", "373", "Monaco", "377",
        "Mongolia", "976", "Montenegro", "382", "Montserrat", "1", "Morocco", "212", "Mozambique", "258",
        "Myanmar", "95", "Namibia", "264", "Nauru", "674", "Nepal", "977", "Netherlands", "31",
        "New Caledonia", "687", "New Zealand", "64", "Nicaragua", "505", "Niger", "227", "Nigeria", "234",
        "North Korea", "850", "North Macedonia", "389", "Norway", "47", "Oman", "968", "Pakistan", "92",
        "Palau", "680", "Palestine", "970", "Panama", "507", "Papua New Guinea", "675", "Paraguay", "595",
        "Peru", "51", "Philippines", "63", "Poland", "48", "Portugal", "351", "Puerto Rico", "1",
        "Qatar", "974", "Reunion", "262", "Romania", "40", "Russia", "7", "Rwanda", "250",
        "Saint Kitts and Nevis", "1", "Saint Lucia", "1", "Saint Vincent and the Grenadines", "1",
        "Samoa", "685", "San Marino", "378", "Sao Tome and Principe", "239", "Saudi Arabia", "966",
        "Senegal", "221", "Serbia", "381", "Seychelles", "248", "Sierra Leone", "232", "Singapore", "65",
        "Slovakia", "421", "Slovenia", "386", "Solomon Islands", "677", "Somalia", "252",
        "South Africa", "27", "South Korea", "82", "South Sudan", "211", "Spain", "34", "Sri Lanka", "94",
        "Sudan", "249", "Suriname", "597", "Sweden", "46", "Switzerland", "41", "Syria", "963",
        "Taiwan", "886", "Tajikistan", "992", "Tanzania", "255", "Thailand", "66", "Timor-Leste", "670",
        "Togo", "228", "Tonga", "676", "Trinidad and Tobago", "1", "Tunisia", "216", "Turkey", "90",
        "Turkmenistan", "993", "Turks and Caicos Islands", "1", "Tuvalu", "688", "Uganda", "256",
        "Ukraine", "380", "United Arab Emirates", "971", "United Kingdom", "44", "United States", "1",
        "Uruguay", "598", "Uzbekistan", "998", "Vanuatu", "678", "Venezuela", "58", "Vietnam", "84",
        "Virgin Islands (British)", "1", "Virgin Islands (U.S.)", "1", "Yemen", "967", "Zambia", "260",
        "Zimbabwe", "263",
    };

    /**
     * This map is assigned once, in the static block below. Because several names share a code,
     * the map cannot be inverted to find a single country from a calling code.
     */
    public static final Map<String, Integer> COUNTRIES;

    static {
        // LinkedHashMap keeps insertion order, so iteration follows the table. A repeated name
        // would overwrite the earlier value but keep its first position.
        Map<String, Integer> countries = new LinkedHashMap<>();
        // The loop steps by two so that i always lands on a name. With an odd table length, the
        // last i + 1 would run past the end and class loading would fail with an
        // ExceptionInInitializerError.
        for (int i = 0; i < COUNTRY_CODES.length; i += 2) {
            // For example, "Afghanistan", "93" becomes the entry Afghanistan -> 93. A code
            // containing non-digit text would throw NumberFormatException and stop class loading.
            countries.put(COUNTRY_CODES[i], Integer.valueOf(COUNTRY_CODES[i + 1]));
        }
        // The map is wrapped rather than copied, but the backing map is a local that no other code
        // holds, so COUNTRIES cannot change after this line. Calling put or remove on it throws
        // UnsupportedOperationException.
        COUNTRIES = Collections.unmodifiableMap(countries);
    }

    /**
     * The constructor is private so the class cannot be instantiated; it holds only static data.
     */
    private Constants() {
    }
}
