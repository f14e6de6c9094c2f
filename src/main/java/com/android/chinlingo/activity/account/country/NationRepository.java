/*
 * Parses the bundled country list into a new list of Country objects, in file order, each time
 * getAll is called.
 */
package com.android.chinlingo.activity.account.country;

import android.content.Context;

import com.briritec.android.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Every country with its name, ISO code and dial code, read from the raw resource my_countries
 * (one country a line: "ISO;dial code;name", lines starting with '#' are comments).
 */
public class NationRepository {

    public static class NationList extends ArrayList<Country> {
    }

    public static NationList getAll(Context context) {
        NationList list = new NationList();
        InputStream in = context.getResources().openRawResource(R.raw.my_countries);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Lines are trimmed before this test, so indented comments and lines of only
                // spaces are skipped too.
                if (line.length() == 0 || line.startsWith("#"))
                    continue;
                // The limit of 3 keeps any further ';' inside the name. A line with fewer than
                // three fields or a non-numeric dial code throws out of getAll. For example "FR;
                // 33 ;France" gives Country("France", "FR", 33).
                String[] parts = line.split(";", 3);
                list.add(new Country(parts[2].trim(), parts[0].trim(), Integer.parseInt(parts[1].trim())));
            }
        } catch (IOException e) {
            // A read failure becomes unchecked, so callers need no try block; the finally block
            // still closes the stream.
            throw new IllegalStateException("my_countries unreadable", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return list;
    }
}
