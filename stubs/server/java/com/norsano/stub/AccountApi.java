// Stand-in of the reseller server, for tests and the README's start command: sign-in, sign-out,
// profile, passwords, trial links and the user's notifications.
package com.norsano.stub;

import static com.norsano.stub.ResellerApiServer.message;
import static com.norsano.stub.ResellerApiServer.s;

import com.google.gson.JsonObject;
import com.norsano.stub.ResellerApiServer.Fail;
import com.norsano.stub.ResellerApiServer.Mail;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Registers account endpoints on the given server: "authenticate" and the forgot-password call
 * through open, and sign-out, profile, password change, tracking links and notifications through
 * route, all of them reading and changing the server's shared State. Sign-in maps a random UUID
 * token to the account's email. Forgot-password replaces the password with a random base-36 string
 * and only appends a Mail to State.
 */
final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ResellerApiServer server) {
        State st = server.state;

        // Body from model.Login: the email under "email" (or "username"/"login"), and "password".
        server.open("POST", "authenticate", c -> {
            JsonObject in = c.json();
            String email = !s(in, "email").isEmpty() ? s(in, "email") : !s(in, "username").isEmpty() ? s(in, "username") : s(in, "login");
            JsonObject account = st.accountByEmail(email);
            if (account == null || !s(account, "password").equals(s(in, "password"))) throw new Fail(401, "Email hoặc mật khẩu không đúng!");
            String token = UUID.randomUUID().toString();
            st.tokens.put(token, s(account, "email"));
            JsonObject out = new JsonObject();
            out.addProperty("id_token", token);
            out.add("user", State.user(account));
            return out;
        });

        server.route("POST", "logout", c -> {
            st.tokens.remove(c.token);
            st.pushTokens.add(c.q("pushToken"));
            return message("Đăng xuất thành công");
        });

        server.route("PUT", "accounts", c -> {
            JsonObject in = c.json();
            if (s(in, "fullName").trim().isEmpty() || s(in, "phone").trim().isEmpty()) throw new Fail(400, "Họ tên và số điện thoại không được để trống!");
            c.account.addProperty("fullName", s(in, "fullName").trim());
            c.account.addProperty("phone", s(in, "phone").trim());
            c.account.addProperty("lastModifiedBy", s(c.account, "login"));
            c.account.addProperty("lastModifiedDate", State.now());
            return State.user(c.account);
        });

        server.route("PUT", "accounts/passwords", c -> {
            JsonObject in = c.json();
            if (!s(c.account, "password").equals(s(in, "currentPassword"))) throw new Fail(400, "Mật khẩu hiện tại không đúng!");
            if (s(in, "newPassword").isEmpty()) throw new Fail(400, "Mật khẩu mới chưa được nhập!");
            c.account.addProperty("password", s(in, "newPassword"));
            return message("Đổi mật khẩu thành công");
        });

        // Forgot password: a new password for that account, sent by mail.
        server.open("POST", "accounts/passwords", c -> {
            JsonObject account = st.accountByEmail(c.q("email"));
            if (account == null) throw new Fail(400, "Email không tồn tại trong hệ thống!");
            String password = Long.toString(100000000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 900000000L, 36);
            account.addProperty("password", password);
            st.mails.add(new Mail(s(account, "email"), "Cấp lại mật khẩu", "Mật khẩu mới của bạn là: " + password));
            return message("Mật khẩu mới đã được gửi tới " + s(account, "email"));
        });

        server.route("POST", "tracking_links", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("id", ++st.trackingLinks);
            out.addProperty("shortUrl", server.baseUrl() + "/trial?ref=" + s(c.account, "login") + "-" + st.trackingLinks);
            return out;
        });

        server.route("GET", "notifications", c -> {
            List<JsonObject> rows = new ArrayList<>(st.notifications);
            ResellerApiServer.sort(rows, c.q("sort"), o -> o);
            return ResellerApiServer.page(rows, c.qi("page", 0), c.qi("size", 20));
        });
    }
}
