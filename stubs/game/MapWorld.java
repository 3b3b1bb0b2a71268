/*
 * Stand-in for the game server's account and role service, as the game client app.map talks to it
 * (started by "java stubs.game.GameServer map <port>"). Login line: account \u001f password
 * \u001e borough. An account without roles is asked to create one (<r>create), otherwise it gets
 * its role list (<r>charset). It answers "del N", "<create>CODE:NAME" and a bare avatar code with
 * the new list. "sel N" of an existing role goes to MapPlay (the map's world) as "sel N CODE:NAME",
 * every other line as it is.
 * Roles are kept in memory per account while the stand-in runs.
 */
package stubs.game;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public final class MapWorld implements World {

    private static final Hashtable ACCOUNTS = new Hashtable();
    private Vector roles;

    public void login(String line, Reply out) throws IOException {
        int end = line.indexOf('\u001f');
        String account = end < 0 ? line : line.substring(0, end);
        synchronized (ACCOUNTS) {
            roles = (Vector) ACCOUNTS.get(account);
            if (roles == null) {
                roles = new Vector();
                ACCOUNTS.put(account, roles);
            }
        }
        out.line(roles.isEmpty() ? "<r>create" : charset());
    }

    public void command(String line, Reply out) throws IOException {
        if (line.startsWith("del ") || line.startsWith("sel ")) {
            int n = Integer.parseInt(line.substring(4).trim()) - 1;
            if (n < 0 || n >= roles.size()) {
                out.line("<pmg>角色不存在");
                out.line(charset());
            } else if (line.startsWith("del ")) {
                roles.removeElementAt(n);
                out.line(charset());
            } else {
                MapPlay.command(line.trim() + " " + roles.elementAt(n), out);
            }
        } else if (line.startsWith("<create>") || line.equals("91") || line.equals("95")) {
            String role = line.startsWith("<create>") ? line.substring(8) : line + ":新人" + (roles.size() + 1);
            if (roles.size() >= 3) {
                out.line("<pmg>角色已满");
            } else if (role.indexOf(':') < 1 || role.endsWith(":")) {
                out.line("<pmg>角色名字不能为空");
            } else {
                roles.addElement(role);
            }
            out.line(charset());
        } else {
            MapPlay.command(line, out);
        }
    }

    // "<r>charset " then "|[ N]CODE:NAME" per role; the client skips the 3 characters before CODE.
    private String charset() {
        StringBuffer s = new StringBuffer("<r>charset ");
        for (int i = 0; i < roles.size(); i++) {
            s.append("|[ ").append(i + 1).append(']').append(roles.elementAt(i));
        }
        return s.toString();
    }
}
