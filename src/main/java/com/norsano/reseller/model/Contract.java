/*
 * Plain holder for a contract record, with one getter and one setter per field, filled from a JSON
 * string by getContract. Unlike the request models in this package, its fields are private and
 * carry no Gson annotations. Text fields start as "" and amount starts as "0". The numeric fields
 * (id, company_id, service_id, package_id, package_time, customer_id, dms_contract_id) are Long
 * and start as null. Callers must therefore null-check the numbers but can call string methods on
 * the text fields of a new instance, unless a setter has since stored null.
 */
package com.norsano.reseller.model;

import com.nmd.utility.JsonUtils;

public class Contract {
    /**
     * The Long fields default to null rather than 0, so a value that was never set can be told
     * apart from zero.
     */
    private Long id = null;                                         // ID hợp đồng
    /**
     * type, like every other String field, defaults to "" so string calls on a freshly built
     * Contract do not hit null.
     */
    private String type = "";                                       // Loại hợp đồng
    private Long company_id = null;                                 // ID công ty
    private String company_name = "";                               // Tên công ty
    private Long service_id = null;                                 // ID sản phẩm
    private String service_name = "";                               // Tên sản phẩm
    private String package_type = "";                               // Loại gói sản phẩm
    private Long package_id = null;                                 // ID gói
    private Long package_time = null;                               // Vòng đời hoàn gian
    /**
     * Dates and times such as date_start, date_sign, time_transaction, created_at and modified_at
     * are plain strings, so no format is enforced here. CreateContract, by contrast, writes its
     * time_transaction as yyyy-MM-dd HH:mm:ss.
     */
    private String date_start = "";                                 // Ngày bắt đầu
    private String date_sign = "";                                  // Ngày ký hợp đồng
    private String product_name = "";                               // Tên doanh nghiệp
    /**
     * amount is kept as a string defaulting to "0", not as a number like the ids, so any
     * arithmetic on it needs parsing by the caller.
     */
    private String amount = "0";                                    // Giá tiền
    private Long customer_id = null;                                // ID khách hàng
    private String description = "";                                 // Ghi chú
    private String website = "";                                    // Địa chỉ website
    private String bank_name = "";                                  // Tên ngân hàng
    private String time_transaction = "";                           // Thời gian giao dịch
    private String bank_id_desc = "";                               // Nội dung chuyển khoản
    private String content = "";                                    // Nội dung
    private String status = "";                                     // Trạng thái
    private String created_by = "";                                 // Người tạo
    private String created_at = "";                                 // Ngày tạo
    private String modified_at = "";                                // Ngày chỉnh sửa
    /**
     * is_effect, condition_type and status each have a companion display field (is_effect_title,
     * condition_type_title, status_name). Each one is set through its own setter, so nothing here
     * keeps a code and its title in step.
     */
    private String is_effect = "";                                  // Effect
    private String condition_type = "";                             // Hợp đồng là bồi hoàn, giảm giá, chiết khâu,...
    private String workflow = "";                                   // Quy trình
    private String is_effect_title = "";                            // Tiêu đề Effect
    private String condition_type_title = "";                       // Tiêu đề gói hợp đồng
    private String status_name = "";                                // Tên trạng thái của hợp đồng
    private Long dms_contract_id = null;                            // ID dms_contract

    // Getter and Setter
    public Long getId() {
        // Getters return the stored reference as is, with no defaulting, so after a null was set
        // the getter returns null rather than "".
        return id;
    }

    /**
     * Setters store their argument directly, null included, which replaces the "" or null default
     * for that field.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public Long getService_id() {
        return service_id;
    }

    public void setService_id(Long service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public Long getPackage_id() {
        return package_id;
    }

    public void setPackage_id(Long package_id) {
        this.package_id = package_id;
    }

    public Long getPackage_time() {
        return package_time;
    }

    public void setPackage_time(Long package_time) {
        this.package_time = package_time;
    }

    public String getDate_start() {
        return date_start;
    }

    public void setDate_start(String date_start) {
        this.date_start = date_start;
    }

    public String getDate_sign() {
        return date_sign;
    }

    public void setDate_sign(String date_sign) {
        this.date_sign = date_sign;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getTime_transaction() {
        return time_transaction;
    }

    public void setTime_transaction(String time_transaction) {
        this.time_transaction = time_transaction;
    }

    public String getBank_id_desc() {
        return bank_id_desc;
    }

    public void setBank_id_desc(String bank_id_desc) {
        this.bank_id_desc = bank_id_desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getModified_at() {
        return modified_at;
    }

    public void setModified_at(String modified_at) {
        this.modified_at = modified_at;
    }

    public String getIs_effect() {
        return is_effect;
    }

    public void setIs_effect(String is_effect) {
        this.is_effect = is_effect;
    }

    public String getCondition_type() {
        return condition_type;
    }

    public void setCondition_type(String condition_type) {
        this.condition_type = condition_type;
    }

    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    public String getIs_effect_title() {
        return is_effect_title;
    }

    public void setIs_effect_title(String is_effect_title) {
        this.is_effect_title = is_effect_title;
    }

    public String getCondition_type_title() {
        return condition_type_title;
    }

    public void setCondition_type_title(String condition_type_title) {
        this.condition_type_title = condition_type_title;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public Long getDms_contract_id() {
        return dms_contract_id;
    }

    public void setDms_contract_id(Long dms_contract_id) {
        this.dms_contract_id = dms_contract_id;
    }

    // Function
    public static Contract getContract(String data) {
        // getContract returns a non-null Contract for any non-null argument. An empty string skips
        // parsing, and a null result from JsonUtils.toObject also falls back to a new default
        // instance. A null data throws at isEmpty before either check.
        Contract item = null;
        if (!data.isEmpty()) {
            // toObject is given Contract.class and its result is cast back to Contract.
            item = (Contract) JsonUtils.toObject(data, Contract.class);
        }

        // Example: getContract("") reaches this branch with item still null and returns a new
        // Contract with id null, type "" and amount "0", the same as the no-arg constructor gives.
        if (item == null) {
            item = new Contract();
        }

        return item;
    }
}
