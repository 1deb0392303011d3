// Stand-in for CountryPicker (com.sahooz.library): a country with its calling code, read from the list the
// picker ships (res/raw/country_picker_countries.txt: "code,region,name" a line), and passed between
// screens as JSON. A country that could not be read has flag 0.
package com.sahooz.library;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Country {
    private static final int FLAG_PLACEHOLDER = android.R.drawable.ic_dialog_map;
    private static List<Country> countries;

    public int code;
    public int flag;
    public String name;
    public String locale;

    public Country(int code, String name, String locale, int flag) {
        this.code = code;
        this.name = name;
        this.locale = locale;
        this.flag = flag;
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("flag", flag).put("name", name).put("locale", locale).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Country fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new Country(object.getInt("code"), object.optString("name"), object.optString("locale"), object.optInt("flag"));
        } catch (JSONException | NullPointerException e) {
            return new Country(0, "", "", 0);
        }
    }

    /** The shipped list, read once and kept until {@link #destroy()}. */
    public static synchronized List<Country> getAll(Context context) throws IOException {
        if (countries == null) {
            int id = context.getResources().getIdentifier("country_picker_countries", "raw", context.getPackageName());
            List<Country> list = new ArrayList<>();
            try (InputStream in = context.getResources().openRawResource(id);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split(",", 3);
                    if (parts.length == 3) {
                        list.add(new Country(Integer.parseInt(parts[0].trim()), parts[2].trim(), parts[1].trim(), FLAG_PLACEHOLDER));
                    }
                }
            }
            countries = list;
        }
        return countries;
    }

    /** Drops the list read by {@link #getAll(Context)}. */
    public static synchronized void destroy() {
        countries = null;
    }
}
