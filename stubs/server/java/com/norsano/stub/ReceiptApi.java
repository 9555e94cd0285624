// Stand-in of the reseller server, for tests and the README's start command: the transfer
// receipts, one receipt by its contract's id, and mailing its transfer syntax.
package com.norsano.stub;

import static com.norsano.stub.ResellerApiServer.message;
import static com.norsano.stub.ResellerApiServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norsano.stub.ResellerApiServer.Fail;
import com.norsano.stub.ResellerApiServer.Mail;

import java.util.ArrayList;
import java.util.List;

final class ReceiptApi {

    static void register(ResellerApiServer server) {
        State st = server.state;

        // Newest first, paged from 1: {"ar_receipts": [...], "total"}.
        server.route("GET", "arReceipts", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rec : st.contracts.values()) {
                JsonObject r = rec.getAsJsonObject("receipt");
                if (r == null || !c.q("financeReceiptStatus").isEmpty() && !s(r, "status").equals(c.q("financeReceiptStatus"))) continue;
                if (!s(r, "contract_code").contains(c.q("dmsContractCode")) || !s(r, "customer_code").contains(c.q("customerCode"))) continue;
                if (!s(r, "transaction_description").contains(c.q("transactionDescription"))) continue;
                if (!s(r, "customer_name").toLowerCase().contains(c.q("customerName").toLowerCase())) continue;
                rows.add(r);
            }
            ResellerApiServer.sort(rows, "id,desc", r -> r);
            int page = Math.max(1, c.qi("financeReceiptPage", 1)), limit = Math.max(1, c.qi("financeReceiptLimit", 20));
            JsonArray slice = new JsonArray();
            rows.subList(Math.min(rows.size(), (page - 1) * limit), Math.min(rows.size(), page * limit)).forEach(slice::add);
            JsonObject out = new JsonObject();
            out.add("ar_receipts", slice);
            out.addProperty("total", rows.size());
            return out;
        });

        // Keyed by the contract id; a contract without a receipt answers 500.
        server.route("GET", "arReceipts/(\\d+)", c -> {
            JsonObject r = ContractApi.find(st, c).getAsJsonObject("receipt");
            if (r == null) throw new Fail(500, "Hợp đồng chưa có biên lai chuyển khoản");
            return r;
        });

        // Mails the receipt's transfer syntax to the contract's customer.
        server.route("GET", "arReceipts/(\\d+)/emails", c -> {
            JsonObject rec = ContractApi.find(st, c), r = rec.getAsJsonObject("receipt");
            if (r == null) throw new Fail(404, "Hợp đồng chưa có biên lai chuyển khoản");
            String to = s(rec.getAsJsonObject("customer"), "email");
            st.mails.add(new Mail(to, "Cú pháp chuyển khoản hợp đồng " + s(r, "contract_code"),
                    "Vui lòng chuyển khoản " + s(r, "total_price") + "đ với nội dung: " + s(r, "transaction_description")));
            return message("Đã gửi email tới " + to);
        });
    }
}
