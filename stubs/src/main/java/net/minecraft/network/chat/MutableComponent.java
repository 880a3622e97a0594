// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final String text;
    private final Object[] args;
    private final boolean translatable;

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    /** Colours do not show in the stand-in's plain text. */
    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    public String getKey() {
        return text;
    }

    @Override
    public String getString() {
        if (!translatable) {
            return text;
        }
        // %s takes the next argument, %2$s a numbered one and %% is a percent sign.
        Matcher matcher = FORMAT.matcher(Language.getOrDefault(text));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            String replacement = "%";
            if (matcher.group(2).equals("s")) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                Object arg = index < args.length ? args[index] : "";
                replacement = arg instanceof Component component ? component.getString() : String.valueOf(arg);
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
