// Stand-in of the reseller server, for tests and the README's start command: its in-memory state,
// seeded from reseller-seed.json, with the lookups, pricing and contract bookkeeping the API uses.
package com.norsano.stub;

import static com.norsano.stub.ResellerApiServer.n;
import static com.norsano.stub.ResellerApiServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norsano.stub.ResellerApiServer.Fail;
import com.norsano.stub.ResellerApiServer.Mail;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class State {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final List<String> STATUSES = List.of("DRAFT", "WAIT_ACCEPTED", "WAIT_PAYMENT", "TICKET_SUPPORT", "SUCCESS", "FAILED");
    static final Map<String, String> STATUS = Map.of("DRAFT", "Nháp", "WAIT_ACCEPTED", "Chờ xác minh", "WAIT_PAYMENT", "Chờ thanh toán",
            "TICKET_SUPPORT", "Hỗ trợ ticket", "SUCCESS", "Thành công", "FAILED", "Thất bại");

    final JsonObject seed;
    final List<JsonObject> accounts = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    /** Contract id to {"contract", "customer", "lineItems", "histories", "receipt"?}. */
    final Map<Long, JsonObject> contracts = new TreeMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final List<Mail> mails = new ArrayList<>();
    final List<String> pushTokens = new ArrayList<>();
    int trackingLinks;
    long contractSeq, customerSeq, historySeq, receiptSeq;

    private State(JsonObject seed) {
        this.seed = seed;
        seed.getAsJsonArray("accounts").forEach(a -> accounts.add(a.getAsJsonObject()));
        seed.getAsJsonArray("notifications").forEach(a -> notifications.add(a.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("customers")) customerSeq = Math.max(customerSeq, n(e.getAsJsonObject(), "id"));
        JsonObject agent = accounts.get(0);
        for (JsonElement e : seed.getAsJsonArray("contracts")) {
            JsonObject in = e.getAsJsonObject().deepCopy();
            long id = n(in, "id");
            String at = s(in, "created_at"), status = s(in, "status");
            in.add("customer", byId(list("customers"), "id", s(in, "customer")).deepCopy());
            in.add("line_items", defaultLines(product(s(in, "package_id")), n(in, "package_time")));
            JsonObject rec = save(id, in, "DRAFT", agent, at);
            history(rec, agent, "Tạo hợp đồng nháp", at);
            if (!status.equals("DRAFT")) history(setStatus(rec, "WAIT_ACCEPTED", plus(at, 1, 0)), agent, "Gửi hợp đồng", plus(at, 1, 0));
            if (!status.equals("DRAFT") && !status.equals("WAIT_ACCEPTED")) {
                history(setStatus(rec, status, plus(at, 48, 0)), null, "Chuyển trạng thái: " + STATUS.get(status), plus(at, 48, 0));
            }
            if (in.has("receipt")) addReceipt(rec, s(in, "receipt"), agent, plus(at, 48, 0));
            contractSeq = Math.max(contractSeq, id);
        }
    }

    static State load() {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/reseller-seed.json"), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("reseller-seed.json could not be read", e);
        }
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String plus(String time, long hours, long months) {
        return LocalDateTime.parse(time, TIME).plusHours(hours).plusMonths(months).format(TIME);
    }

    // Lookups.

    JsonArray list(String name) { return seed.getAsJsonArray(name); }

    static JsonObject byId(JsonArray items, String key, String id) {
        for (JsonElement e : items) if (s(e.getAsJsonObject(), key).equals(id)) return e.getAsJsonObject();
        return null;
    }

    JsonObject accountByEmail(String email) {
        for (JsonObject a : accounts) if (s(a, "email").equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    JsonObject product(String id) { return byId(list("products"), "id", id); }

    JsonObject extra(String id) { return byId(list("extras"), "id", id); }

    JsonObject district(String id) {
        for (JsonElement city : list("cities")) {
            JsonObject d = byId(city.getAsJsonObject().getAsJsonArray("districts"), "ID", id);
            if (d != null) return d;
        }
        return null;
    }

    JsonObject ward(String districtId, String id) {
        JsonObject d = district(districtId);
        return d == null ? null : byId(d.getAsJsonArray("wards"), "ID", id);
    }

    /** The customer as sent, with its place, trade and vocative names taken from the catalog. */
    JsonObject customer(JsonObject in) {
        JsonObject c = in == null ? new JsonObject() : in.deepCopy();
        title(c, "city_name", byId(list("cities"), "ID", s(c, "city_id")));
        title(c, "district_name", district(s(c, "district_id")));
        title(c, "ward_name", ward(s(c, "district_id"), s(c, "ward_id")));
        title(c, "trade_title", byId(list("trades"), "ID", s(c, "trade_id")));
        title(c, "formal_name_title", byId(list("vocatives"), "ID", s(c, "formal_name")));
        return c;
    }

    private static void title(JsonObject o, String key, JsonObject item) {
        if (item != null) o.addProperty(key, s(item, "title"));
    }

    /** The user fields of an account (all but the password). */
    static JsonObject user(JsonObject account) {
        JsonObject u = account.deepCopy();
        u.remove("password");
        return u;
    }

    // Pricing: price × months (time_number) and × count (number), the months discount, then tax.

    JsonArray defaultLines(JsonObject product, long months) {
        JsonArray lines = new JsonArray();
        JsonObject main = new JsonObject();
        main.addProperty("id", s(product, "id"));
        main.addProperty("line_item_code", "PRODUCT");
        main.addProperty("reference_id", s(product, "id"));
        main.addProperty("time_number", months);
        main.addProperty("time_unit", "months");
        lines.add(main);
        for (JsonElement id : product.getAsJsonArray("bundle")) {
            JsonObject line = extra(id.getAsString()).deepCopy();
            line.addProperty("line_item_code", s(line, "line_item_type_code"));
            line.addProperty("reference_id", id.getAsString());
            lines.add(line);
        }
        return lines;
    }

    /** {"amount": total, "line_items": [each line priced]}. */
    JsonObject price(JsonArray lines) {
        JsonArray out = new JsonArray();
        long total = 0;
        JsonObject tax = seed.getAsJsonObject("tax");
        for (JsonElement e : lines) {
            JsonObject li = e.getAsJsonObject().deepCopy();
            String code = s(li, "line_item_code").isEmpty() ? s(li, "line_item_type_code") : s(li, "line_item_code");
            boolean main = code.equals("PRODUCT");
            JsonObject item = main ? product(s(li, "reference_id")) : extra(s(li, "id"));
            if (item == null) throw new Fail(400, "Không tìm thấy gói " + s(li, "id"));
            long before = n(item, "price") * (s(li, "time_unit").isEmpty() ? 1 : Math.max(1, n(li, "time_number")))
                    * (s(li, "unit").isEmpty() ? 1 : Math.max(1, n(li, "number")));
            JsonObject rule = null;
            for (JsonElement d : list("discounts")) {
                JsonObject r = d.getAsJsonObject();
                if (main && n(r, "months") <= n(li, "time_number") && (rule == null || n(r, "months") > n(rule, "months"))) rule = r;
            }
            JsonArray discounts = new JsonArray();
            long discount = 0;
            if (rule != null) {
                JsonObject d = rule.deepCopy();
                d.remove("months");
                discounts.add(d);
                discount = before * n(rule, "value") / 100;
            }
            long beforeTax = before - discount, taxAmount = beforeTax * n(tax, "tax") / 100;
            JsonArray taxes = new JsonArray();
            taxes.add(tax.deepCopy());
            li.addProperty("title", s(item, "title"));
            li.addProperty("line_item_code", code);
            li.addProperty("line_item_type_code", code);
            li.addProperty("price", n(item, "price"));
            li.addProperty("initial_price", before);
            li.addProperty("amount_before_discount", before);
            li.addProperty("total_discount", discount);
            li.addProperty("amount_after_discount", beforeTax);
            li.addProperty("amount_before_tax", beforeTax);
            li.addProperty("tax_amount", taxAmount);
            li.addProperty("amount", beforeTax + taxAmount);
            li.add("discounts", discounts);
            li.add("taxes", taxes);
            out.add(li);
            total += beforeTax + taxAmount;
        }
        JsonObject model = new JsonObject();
        model.addProperty("amount", total);
        model.add("line_items", out);
        return model;
    }

    // Contracts.

    /** Creates or replaces contract id from a CreateContract-shaped body, priced by the catalog. */
    JsonObject save(long id, JsonObject in, String status, JsonObject account, String at) {
        JsonObject product = product(s(in, "package_id"));
        if (product == null) throw new Fail(400, "Gói sản phẩm không tồn tại");
        if (s(in, "website").isEmpty()) throw new Fail(400, "Website/Mã FnB ID chưa được nhập!");
        JsonObject customer = customer(in.get("customer") instanceof JsonObject ? in.getAsJsonObject("customer") : null);
        if (s(customer, "name").isEmpty()) throw new Fail(400, "Thông tin khách hàng chưa đầy đủ");
        JsonObject model = price(in.get("line_items") instanceof JsonArray ? in.getAsJsonArray("line_items") : new JsonArray());
        JsonObject rec = contracts.get(id);
        if (rec == null) {
            rec = new JsonObject();
            rec.add("contract", new JsonObject());
            rec.add("histories", new JsonArray());
            rec.getAsJsonObject("contract").addProperty("created_at", at);
            rec.getAsJsonObject("contract").addProperty("customer_id", n(customer, "id") > 0 ? n(customer, "id") : ++customerSeq);
            contracts.put(id, rec);
        }
        JsonObject c = rec.getAsJsonObject("contract"), bank = byId(list("banks"), "ID", s(in, "bank_id"));
        customer.addProperty("id", n(c, "customer_id"));
        c.addProperty("id", id);
        c.addProperty("type", "NEW");
        c.addProperty("package_type", s(product, "package_type"));
        c.addProperty("package_id", s(product, "id"));
        c.addProperty("package_time", n(in, "package_time"));
        c.addProperty("product_name", s(product, "title"));
        c.addProperty("amount", n(model, "amount"));
        c.addProperty("website", s(in, "website"));
        c.addProperty("bank_id", s(in, "bank_id"));
        c.addProperty("bank_name", bank == null ? s(in, "bank_name") : s(bank, "title"));
        c.addProperty("bank_id_desc", s(in, "bank_id_desc"));
        c.addProperty("description", s(in, "description"));
        c.addProperty("time_transaction", s(in, "time_transaction").isEmpty() ? at : s(in, "time_transaction"));
        c.addProperty("date_sign", s(c, "created_at"));
        c.addProperty("created_by", s(account, "login"));
        c.addProperty("modified_at", at);
        rec.add("customer", customer);
        rec.add("lineItems", model.get("line_items"));
        return setStatus(rec, status, at);
    }

    /** Moves the contract to status; leaving DRAFT gives it its code, SUCCESS its dates. */
    JsonObject setStatus(JsonObject rec, String status, String at) {
        JsonObject c = rec.getAsJsonObject("contract");
        c.addProperty("status", status);
        c.addProperty("status_name", STATUS.get(status));
        c.addProperty("modified_at", at);
        if (!status.equals("DRAFT") && s(c, "dms_contract_code").isEmpty()) {
            c.addProperty("dms_contract_code", String.format("HD%s-%05d", s(c, "created_at").substring(0, 4), n(c, "id")));
            c.addProperty("dms_contract_id", n(c, "id"));
        }
        if (status.equals("SUCCESS")) {
            c.addProperty("date_start", at);
            c.addProperty("date_expired", plus(at, 0, n(c, "package_time")));
        }
        boolean live = status.equals("SUCCESS") && s(c, "date_expired").compareTo(now()) > 0;
        c.addProperty("is_effect", live ? "YES" : "NO");
        c.addProperty("condition_type", status.equals("SUCCESS") ? "OPEN" : status.equals("FAILED") ? "CANCEL" : "");
        c.addProperty("workflow", status.equals("SUCCESS") ? "Đã triển khai" : "Chưa triển khai");
        return rec;
    }

    void history(JsonObject rec, JsonObject account, String action, String at) {
        JsonObject h = new JsonObject();
        h.addProperty("id", ++historySeq);
        h.addProperty("agentName", account == null ? "Hệ thống" : s(account, "fullName"));
        h.addProperty("action", action);
        h.addProperty("createdAt", at);
        rec.getAsJsonArray("histories").add(h);
    }

    /** A transfer receipt for the whole contract amount; a COMPLETED one has its internal item. */
    void addReceipt(JsonObject rec, String status, JsonObject account, String at) {
        JsonObject c = rec.getAsJsonObject("contract"), r = new JsonObject();
        long amount = n(c, "amount");
        r.addProperty("id", ++receiptSeq);
        r.addProperty("contract_reseller_id", n(c, "id"));
        r.addProperty("contract_code", s(c, "dms_contract_code"));
        r.addProperty("website", s(c, "website"));
        r.addProperty("customer_name", s(rec.getAsJsonObject("customer"), "name"));
        r.addProperty("customer_code", String.format("KH%05d", n(c, "customer_id")));
        r.addProperty("transaction_description", "TT " + s(c, "dms_contract_code") + " " + s(c, "website"));
        r.addProperty("transaction_type", "Chuyển khoản qua " + s(c, "bank_name"));
        r.addProperty("total_price", amount);
        r.addProperty("status", status);
        r.addProperty("created", at);
        r.addProperty("createdAt", at);
        r.addProperty("created_by", s(account, "fullName"));
        JsonArray internals = new JsonArray();
        if (status.equals("COMPLETED")) {
            JsonObject i = new JsonObject();
            i.addProperty("internal_code", String.format("PT%05d", receiptSeq));
            i.addProperty("total_price", amount);
            internals.add(i);
        }
        r.add("internals", internals);
        c.addProperty("total_price_internal", status.equals("COMPLETED") ? amount : 0);
        rec.add("receipt", r);
    }
}
