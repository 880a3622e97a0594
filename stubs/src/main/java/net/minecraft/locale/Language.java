// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** en_us translations: the few vanilla keys the stand-in itself shows, plus each loaded mod's lang file. */
public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>(Map.of("container.inventory", "Inventory"));

    private Language() {
    }

    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }

    /** Reads assets/<modid>/lang/en_us.json from the class path, if the mod has one. */
    public static void load(String modId) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            if (in != null) {
                Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
                TRANSLATIONS.putAll(entries);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
