/*
 * Parses OpenVPN config text into a map from each option name to all its occurrences, then builds
 * an UltraProfile from that map. parseConfig reads the input line by line and splits each line
 * with parseLine. When a line's first argument is a tag such as <ca>, the lines that follow are
 * collected up to the matching closing tag. convertProfile reads only the first port and remote
 * entries. The map lives in the instance, so parseConfig must run before convertProfile, and a
 * second parse adds to the same lists.
 */
package com.welreren.stroke.core;

import com.welreren.stroke.UltraProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads an OpenVPN config: one option per line with its arguments, comments starting with # or ;,
 * and inline files such as &lt;ca&gt;...&lt;/ca&gt; kept as one argument.
 */
public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    /**
     * Each name maps to its occurrences in file order. Each occurrence is the full argument list
     * with the name at index 0, so two "remote" lines give two entries under "remote".
     */
    private final HashMap<String, List<List<String>>> options = new HashMap<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            List<String> args = parseLine(line);
            if (args.isEmpty())
                continue;
            String name = args.get(0);
            if (name.startsWith("<") && name.endsWith(">")) {
                name = name.substring(1, name.length() - 1);
                StringBuilder content = new StringBuilder();
                String inline;
                // The closing tag must match exactly and stand alone on its line. At end of input
                // readLine returns null, which never equals the tag, so the check below throws
                // instead of looping forever.
                while (!("</" + name + ">").equals(inline = br.readLine())) {
                    if (inline == null)
                        throw new ConfigParseError("No closing tag </" + name + "> found");
                    content.append(inline).append("\n");
                }
                // An inline block becomes [name, content] with the brackets removed. For example,
                // "<ca>" followed by lines l1 and l2 gives ["ca", "l1\nl2\n"]. Any text after the
                // opening tag on its own line is dropped.
                args = new ArrayList<>(List.of(name, content.toString()));
            }
            options.computeIfAbsent(name, k -> new ArrayList<>()).add(args);
        }
    }

    private static List<String> parseLine(String line) throws ConfigParseError {
        List<String> args = new ArrayList<>();
        StringBuilder arg = new StringBuilder();
        boolean quoted = false;
        boolean inArg = false;
        // A quote toggles quoting and starts an argument but is not kept. # or ; starts a comment
        // only at the start of an argument and outside quotes, so "a#b" stays one argument. For
        // example, remote "my host" 1194 # x gives [remote, my host, 1194], and "" gives one empty
        // argument.
        for (char c : line.trim().toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                inArg = true;
            } else if (!quoted && !inArg && (c == '#' || c == ';')) {
                break;
            } else if (!quoted && Character.isWhitespace(c)) {
                if (inArg)
                    args.add(arg.toString());
                arg.setLength(0);
                inArg = false;
            } else {
                arg.append(c);
                inArg = true;
            }
        }
        // An odd number of quotes on a line fails the whole parse.
        if (quoted)
            throw new ConfigParseError("Unterminated quote in: " + line);
        if (inArg)
            args.add(arg.toString());
        return args;
    }

    /** The first remote gives the server; its port falls back to the port option, then 1194. */
    public UltraProfile convertProfile() {
        UltraProfile profile = new UltraProfile();
        // Only the first port line counts, and a port given on the remote line overrides it. "port
        // 443" with "remote h" gives 443, and "remote h 8443" gives 8443. If neither gives a port,
        // the profile's 1194 stays.
        List<List<String>> port = options.get("port");
        if (port != null && port.get(0).size() > 1)
            profile.mServerPort = port.get(0).get(1);
        List<List<String>> remotes = options.get("remote");
        if (remotes != null && remotes.get(0).size() > 1) {
            profile.mServerName = remotes.get(0).get(1);
            if (remotes.get(0).size() > 2)
                profile.mServerPort = remotes.get(0).get(2);
        }
        return profile;
    }
}
