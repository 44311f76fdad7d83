package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;

/** Stand-in for the app's backend: one user in memory; each answer is the whole state, or 403. */
public class Backend {

    public final HttpServer server;
    public String announce = "";
    public int score = 25000;
    public boolean wxBind;
    /** Options: amount, count limit, withdraw count; the new-user one apart. */
    public final int[] newUser = {3000, 1, 0};
    public final int[][] options = {{10000, 1, 0}, {20000, 3, 0}};

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String answer = answer(exchange.getRequestURI());
            exchange.sendResponseHeaders(answer == null ? 403 : 200, 0);
            exchange.getResponseBody().write(String.valueOf(answer).getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
    }

    private synchronized String answer(URI uri) {
        String value = String.valueOf(uri.getQuery()).replaceAll(".*=", "");
        boolean ok = true;
        switch (uri.getPath()) {
            case "/withdraw":
                ok = false;
                for (int[] option : options) {
                    ok |= value.equals("" + option[0]) && withdraw(option);
                }
                break;
            case "/new_user_withdraw":
                ok = withdraw(newUser);
                break;
            case "/wx_login":
                ok = !value.isEmpty();
                wxBind |= ok;
        }
        String info = "";
        for (int[] option : options) {
            info += String.format(",{amount:%d,msg:'已提%d/%d次'}", option[0], option[2], option[1]);
        }
        return ok ? String.format("{announce_content:'%s',video_coin:120,score:%d,new_user_withdraw_count:%d,wx_bind:%b,info:[%s]}",
                announce, score, newUser[2], wxBind, info.substring(1)) : null;
    }

    private boolean withdraw(int[] option) {
        if (!wxBind || option[2] >= option[1] || score < option[0]) {
            return false;
        }
        score -= option[0];
        option[2]++;
        return true;
    }
}
