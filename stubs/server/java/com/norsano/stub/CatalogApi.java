// Stand-in of the reseller server, for tests and the README's start command: the pick lists
// (vocatives, trades, places, banks, package types, months), the service products and their
// packages, and the pricing of contract lines.
package com.norsano.stub;

import static com.norsano.stub.ResellerApiServer.content;
import static com.norsano.stub.ResellerApiServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsano.stub.ResellerApiServer.Fail;

final class CatalogApi {

    static void register(ResellerApiServer server) {
        State st = server.state;

        // The app reads these as {"content": {key: {"ID", "title", "description"}}}.
        server.route("GET", "vocatives", c -> keyed(st.list("vocatives")));
        server.route("GET", "trades", c -> keyed(st.list("trades")));
        server.route("GET", "cities", c -> keyed(st.list("cities")));
        server.route("GET", "districts", c -> {
            JsonObject city = State.byId(st.list("cities"), "ID", c.q("provinceId"));
            return keyed(city == null ? new JsonArray() : city.getAsJsonArray("districts"));
        });
        server.route("GET", "wards", c -> {
            JsonObject district = st.district(c.q("districtId"));
            return keyed(district == null ? new JsonArray() : district.getAsJsonArray("wards"));
        });

        // And these as {"content": [{"ID", "title"}]}.
        server.route("GET", "typeFunds", c -> content(st.list("typeFunds")));
        server.route("GET", "banks", c -> content(st.list("banks")));
        server.route("GET", "packageTypes", c -> content(st.list("packageTypes")));
        server.route("GET", "defaultMonths", c -> content(st.list("defaultMonths")));

        // The products of a package type sold for that many months: {"content": {"packages": {id: product}}}.
        server.route("GET", "serviceProducts", c -> {
            JsonObject packages = new JsonObject(), out = new JsonObject();
            for (JsonElement e : st.list("products")) {
                JsonObject p = e.getAsJsonObject();
                boolean months = c.q("packageNumber").isEmpty();
                for (JsonElement m : p.getAsJsonArray("months")) months |= m.getAsString().equals(c.q("packageNumber"));
                if (months && (c.q("packageType").isEmpty() || s(p, "package_type").equals(c.q("packageType")))) packages.add(s(p, "id"), product(p));
            }
            out.add("packages", packages);
            return content(out);
        });

        // One product as a package with its value-added extras and the ids of those bundled with it.
        server.route("GET", "servicePackages", c -> {
            JsonObject p = st.product(c.q("servicePackageId"));
            if (p == null) throw new Fail(404, "Gói sản phẩm không tồn tại");
            JsonObject pkg = product(p), out = new JsonObject();
            JsonArray extras = new JsonArray(), packages = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("extras")) {
                JsonObject x = st.extra(id.getAsString()).deepCopy();
                x.addProperty("package_id", s(x, "id"));
                extras.add(x);
            }
            pkg.addProperty("line_item_type_code", "PRODUCT");
            pkg.add("value_added_services", extras);
            pkg.add("contract_bundle_value_added_service_ids", p.getAsJsonArray("bundle").deepCopy());
            packages.add(pkg);
            out.add("crm_product_service_packages", packages);
            return content(out);
        });

        // Prices the CalcTotalAmount lines: {"content": {"model": {"amount", "line_items"}}}.
        server.route("POST", "totalAmounts", c -> {
            JsonObject in = c.json(), out = new JsonObject();
            out.add("model", st.price(in.get("line_items") instanceof JsonArray ? in.getAsJsonArray("line_items") : new JsonArray()));
            return content(out);
        });
    }

    private static JsonObject keyed(JsonArray items) {
        JsonObject map = new JsonObject();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.remove("districts");
            item.remove("wards");
            map.add(s(item, "ID"), item);
        }
        return content(map);
    }

    private static JsonObject product(JsonObject p) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "title", "description", "package_type", "price"}) out.add(key, p.get(key));
        return out;
    }
}
