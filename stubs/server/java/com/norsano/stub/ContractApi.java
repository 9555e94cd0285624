// Stand-in of the reseller server, for tests and the README's start command: the contract list,
// counts and income, one contract, creating, editing, sending and cancelling, and its history.
package com.norsano.stub;

import static com.norsano.stub.ResellerApiServer.content;
import static com.norsano.stub.ResellerApiServer.n;
import static com.norsano.stub.ResellerApiServer.s;

import com.google.gson.JsonObject;
import com.norsano.stub.ResellerApiServer.Answer;
import com.norsano.stub.ResellerApiServer.Fail;

import java.util.ArrayList;
import java.util.List;

final class ContractApi {

    static void register(ResellerApiServer server) {
        State st = server.state;

        // A page of {"contract", "createdAt"} rows, filtered by the list's query.
        server.route("GET", "contracts", c -> {
            List<JsonObject> rows = new ArrayList<>();
            String keyword = c.q("keyword").toLowerCase();
            for (JsonObject rec : st.contracts.values()) {
                JsonObject k = rec.getAsJsonObject("contract"), customer = rec.getAsJsonObject("customer");
                String text = (s(k, "dms_contract_code") + " " + s(k, "product_name") + " " + s(k, "website") + " " + s(customer, "name")).toLowerCase();
                if (!c.q("status").isEmpty() && !s(k, "status").equals(c.q("status"))) continue;
                if (!text.contains(keyword) || !s(k, "website").contains(c.q("website"))) continue;
                if (!c.q("packageType").isEmpty() && !s(k, "package_type").equals(c.q("packageType"))) continue;
                if (!c.q("cityId").isEmpty() && !s(customer, "city_id").equals(c.q("cityId"))) continue;
                JsonObject row = new JsonObject();
                row.add("contract", k);
                row.addProperty("createdAt", s(k, "created_at"));
                rows.add(row);
            }
            ResellerApiServer.sort(rows, c.q("sort"), row -> row.getAsJsonObject("contract"));
            return ResellerApiServer.page(rows, c.qi("page", 0), c.qi("size", 20));
        });

        // [{"status", "number"}]: ALL, then each status.
        server.route("GET", "contracts/numbers", c -> {
            List<JsonObject> out = new ArrayList<>();
            out.add(count("ALL", st.contracts.size()));
            for (String status : State.STATUSES) {
                out.add(count(status, st.contracts.values().stream().filter(r -> s(r.getAsJsonObject("contract"), "status").equals(status)).count()));
            }
            return content(out);
        });

        // The income: the sum of the user's successful contracts.
        server.route("GET", "contracts/incomes", c -> content(st.contracts.values().stream().map(r -> r.getAsJsonObject("contract"))
                .filter(k -> s(k, "status").equals("SUCCESS")).mapToLong(k -> n(k, "amount")).sum()));

        server.route("GET", "contracts/(\\d+)/app", c -> {
            JsonObject rec = find(st, c), out = new JsonObject();
            for (String key : new String[]{"contract", "customer", "lineItems"}) out.add(key, rec.get(key));
            return out;
        });

        server.route("POST", "contracts", c -> {
            String status = statusOf(c.q("type")), now = State.now();
            JsonObject rec = st.save(st.contractSeq + 1, c.json(), status, c.account, now);
            st.contractSeq++;
            st.history(rec, c.account, status.equals("DRAFT") ? "Tạo hợp đồng nháp" : "Tạo và gửi hợp đồng", now);
            return new Answer(201, idAndStatus(rec));
        });

        server.route("PUT", "contracts/(\\d+)/app", c -> {
            JsonObject rec = draft(st, c);
            String status = statusOf(c.q("type")), now = State.now();
            st.save(Long.parseLong(c.args[1]), c.json(), status, c.account, now);
            st.history(rec, c.account, status.equals("DRAFT") ? "Cập nhật hợp đồng" : "Cập nhật và gửi hợp đồng", now);
            return idAndStatus(rec);
        });

        server.route("PUT", "contracts/(\\d+)/draft", c -> {
            String now = State.now();
            JsonObject rec = st.setStatus(draft(st, c), "WAIT_ACCEPTED", now);
            st.history(rec, c.account, "Gửi hợp đồng", now);
            return new Answer(201, idAndStatus(rec));
        });

        server.route("DELETE", "contracts/(\\d+)", c -> {
            String now = State.now();
            JsonObject rec = st.setStatus(draft(st, c), "FAILED", now);
            st.history(rec, c.account, "Hủy hợp đồng", now);
            return idAndStatus(rec);
        });

        server.route("GET", "contracts/(\\d+)/histories", c -> {
            List<JsonObject> rows = new ArrayList<>();
            find(st, c).getAsJsonArray("histories").forEach(h -> rows.add(h.getAsJsonObject()));
            ResellerApiServer.sort(rows, c.q("sort"), h -> h);
            return ResellerApiServer.page(rows, c.qi("page", 0), c.qi("size", 20));
        });
    }

    static JsonObject find(State st, ResellerApiServer.Call c) {
        JsonObject rec = st.contracts.get(Long.parseLong(c.args[1]));
        if (rec == null) throw new Fail(404, "Không tìm thấy hợp đồng " + c.args[1]);
        return rec;
    }

    /** Only a draft can be edited, sent or cancelled. */
    private static JsonObject draft(State st, ResellerApiServer.Call c) {
        JsonObject rec = find(st, c);
        if (!s(rec.getAsJsonObject("contract"), "status").equals("DRAFT")) throw new Fail(400, "Chỉ hợp đồng nháp mới được sửa, gửi hoặc hủy");
        return rec;
    }

    private static String statusOf(String type) {
        if (type.equals("DRAFT")) return "DRAFT";
        if (type.equals("SAVE_AND_SEND")) return "WAIT_ACCEPTED";
        throw new Fail(400, "Loại thao tác không hợp lệ: " + type);
    }

    private static JsonObject count(String status, long number) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("number", number);
        return o;
    }

    private static JsonObject idAndStatus(JsonObject rec) {
        JsonObject k = rec.getAsJsonObject("contract"), out = new JsonObject();
        out.addProperty("id", n(k, "id"));
        out.addProperty("status", s(k, "status"));
        return out;
    }
}
