/*
 * Stand-in backend (see BackendServer): care records of a chat room — goals and remarks,
 * prescriptions (with a rendered prescription page), dispensing and medication orders with their
 * status log, lab test assessments with promo codes and payment, and the skin-image analysis.
 */
package backend;

import static backend.Store.bool;
import static backend.Store.num;
import static backend.Store.str;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

final class CareRoutes {

    private CareRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- goals and remarks ----
        s.route("Api/PatientGoal/Create", r -> {
            JsonObject me = r.user();
            JsonObject room = st.room(r.qLong("chatRoomId", 0), me);
            JsonObject body = r.obj();
            if (str(body, "Description") == null || str(body, "Description").trim().isEmpty())
                throw new ApiError(400, 1020, "Describe the goal.");
            JsonObject g = new JsonObject();
            g.addProperty("GoalId", st.id());
            g.addProperty("ChatRoomId", num(room, "ChatRoomId"));
            g.addProperty("Description", str(body, "Description"));
            for (String k : new String[]{"StartTime", "EndTime"}) if (str(body, k) != null) g.addProperty(k, str(body, k));
            g.addProperty("IsLifeTime", bool(body, "IsLifeTime"));
            g.addProperty("IsComplete", false);
            g.addProperty("RemarkCount", 0);
            g.addProperty("CreateDate", st.now());
            st.goals.put(num(g, "GoalId"), g);
            return g;
        });
        s.route("Api/PatientGoal/List", r -> {
            JsonObject room = st.room(r.qLong("chatRoomId", 0), r.user());
            List<JsonObject> gs = Store.filter(st.goals.values(), g -> num(g, "ChatRoomId") == num(room, "ChatRoomId"));
            gs.sort(Store.newestFirst("CreateDate"));
            return Store.page(gs, r.skip(), r.take(), g -> g);
        });
        s.route("Api/PatientGoal/Set", r -> {
            JsonObject g = goal(st, r);
            g.addProperty("IsComplete", "true".equalsIgnoreCase(r.q("isComplete")));
            return true;
        });
        s.route("Api/PatientGoal/Delete", r -> {
            JsonObject g = goal(st, r);
            st.goals.remove(num(g, "GoalId"));
            st.remarks.values().removeIf(x -> num(x, "GoalId") == num(g, "GoalId"));
            return true;
        });
        s.route("Api/PatientGoal/GetRemarks", r -> {
            JsonObject g = goal(st, r);
            List<JsonObject> rs = Store.filter(st.remarks.values(), x -> num(x, "GoalId") == num(g, "GoalId"));
            rs.sort(Store.newestFirst("CreatedDate"));
            return Store.page(rs, r.skip(), r.take(), x -> remarkJson(st, x));
        });
        s.route("Api/PatientGoal/CreateRemark", r -> {
            JsonObject me = r.user();
            JsonObject body = r.obj();
            r.query.put("goalId", String.valueOf(num(body, "GoalId")));
            JsonObject g = goal(st, r);
            if (str(body, "Remarks") == null || str(body, "Remarks").trim().isEmpty())
                throw new ApiError(400, 1021, "The remark is empty.");
            JsonObject x = new JsonObject();
            x.addProperty("RemarkId", st.id());
            x.addProperty("GoalId", num(g, "GoalId"));
            x.addProperty("Remarks", str(body, "Remarks"));
            x.addProperty("CreatedDate", st.now());
            x.addProperty("_user", num(me, "UserId"));
            st.remarks.put(num(x, "RemarkId"), x);
            g.addProperty("RemarkCount", num(g, "RemarkCount") + 1);
            return remarkJson(st, x);
        });
        s.route("Api/PatientGoal/DeleteRemark", r -> {
            JsonObject g = goal(st, r);
            JsonObject x = st.remarks.get(r.qLong("remarkId", 0));
            if (x == null || num(x, "GoalId") != num(g, "GoalId")) throw new ApiError(404, 404, "Remark not found");
            st.remarks.remove(num(x, "RemarkId"));
            g.addProperty("RemarkCount", Math.max(0, num(g, "RemarkCount") - 1));
            return true;
        });

        // ---- prescriptions ----
        s.route("Api/Prescription/Create", r -> {
            JsonObject me = r.user();
            JsonObject room = st.room(r.qLong("chatRoomId", 0), me);
            if (num(room, "_doctor") != num(me, "UserId")) throw new ApiError(403, 1022, "Only the doctor can prescribe.");
            JsonObject body = r.obj();
            JsonArray drugs = body.has("Drugs") && body.get("Drugs").isJsonArray() ? body.getAsJsonArray("Drugs") : new JsonArray();
            if (drugs.size() == 0) throw new ApiError(400, 1023, "Add at least one medicine.");
            JsonObject sig = AccountRoutes.obj(body, "SignatureCredential");
            String certificatePassword = str(sig, "CertificatePassword");
            boolean signed = certificatePassword != null && !certificatePassword.isEmpty();
            if (signed && !certificatePassword.equals(str(me, "_password")))
                throw new ApiError(400, 1024, "The certificate password is not correct.");
            JsonObject patient = st.user(num(room, "_patient"));
            JsonObject p = new JsonObject();
            long id = st.id();
            p.addProperty("PrescriptionId", id);
            p.addProperty("_room", num(room, "ChatRoomId"));
            p.addProperty("_patient", num(room, "_patient"));
            p.addProperty("_doctor", num(me, "UserId"));
            p.addProperty("MedicalSummary", str(body, "MedicalSummary"));
            p.addProperty("Height", str(body, "Height") != null ? str(body, "Height") : str(patient, "Height"));
            p.addProperty("Weight", str(body, "Weight") != null ? str(body, "Weight") : str(patient, "Weight"));
            p.add("Drugs", drugs);
            p.addProperty("IsDigitallySigned", signed);
            p.addProperty("PrescriptionAvailabilityStatus", 0);
            p.addProperty("PrescriptionStatus", 0);
            p.addProperty("IsDispensed", false);
            p.addProperty("CreateDate", st.now());
            String page = renderPrescription(st, p, me, patient);
            p.addProperty("FileUrl", st.saveFile(r, new BackendServer.Raw(page.getBytes(StandardCharsets.UTF_8),
                    "text/html; charset=utf-8"), "prescription"));
            st.prescriptions.put(id, p);
            st.notify(num(room, "_patient"), num(me, "UserId"), 17, str(me, "FullName") + " wrote you a prescription.",
                    String.valueOf(id));
            return prescriptionJson(st, p);
        });
        s.route("Api/Prescription/List", r -> {
            long me = num(r.user(), "UserId");
            long room = r.qLong("chatRoomId", -888);
            List<JsonObject> ps = Store.filter(st.prescriptions.values(), p -> (num(p, "_patient") == me
                    || num(p, "_doctor") == me) && (room == -888 || num(p, "_room") == room));
            ps.sort(Store.newestFirst("CreateDate"));
            return Store.page(ps, r.skip(), r.take(), p -> prescriptionJson(st, p));
        });
        s.route("Api/Prescription/Prescription", r -> prescriptionJson(st, prescription(st, r)));
        s.route("Api/Prescription/Delete", r -> {
            JsonObject p = prescription(st, r);
            if (num(p, "_doctor") != num(r.user(), "UserId")) throw new ApiError(403, 1022, "Only the doctor can delete it.");
            if (bool(p, "IsDispensed") || num(p, "PrescriptionStatus") != 0)
                throw new ApiError(400, 1025, "This prescription is already being dispensed.");
            st.prescriptions.remove(num(p, "PrescriptionId"));
            return true;
        });
        s.route("Api/Prescription/DispenseMedication", r -> {
            JsonObject p = prescription(st, r);
            if (bool(p, "IsDispensed")) return Store.result(false);
            // the certificate password is checked as Prescription/Create checks it: the signing user's own
            String certificatePassword = str(r.obj(), "CertificatePassword");
            if (certificatePassword != null && !certificatePassword.isEmpty() && !certificatePassword.equals(str(r.user(), "_password")))
                throw new ApiError(400, 1024, "The certificate password is not correct.");
            p.addProperty("IsDispensed", true);
            if (p.has("Dispatch")) {
                p.getAsJsonObject("Dispatch").addProperty("DispatchStatus", 3);
                log(st, str(p.getAsJsonObject("Dispatch"), "DispatchId"), "Medication dispensed");
            }
            return Store.result(true);
        });
        // Proposed route of the missing RequestMedication* jobs: type 1 self collection at an
        // outlet, 2 delivery to an address, 3 on-site dispensary.
        s.route("Api/Prescription/RequestMedication", r -> {
            JsonObject p = prescription(st, r);
            if (bool(p, "IsDispensed")) throw new ApiError(400, 1025, "This prescription was already dispensed.");
            int type = (int) r.qLong("type", 0);
            JsonObject d = new JsonObject();
            if (type == 1) {
                JsonObject outlet = Store.find(st.list("alpro-outlets"), "UserId", r.qLong("outletUserId", -1));
                if (outlet == null) throw new ApiError(400, 1026, "Choose an outlet.");
                d.add("AlproOutlet", outlet);
            } else if (type == 2) {
                String address = r.q("address");
                if (address == null || address.trim().isEmpty()) throw new ApiError(400, 1027, "Enter the delivery address.");
                d.addProperty("DeliveryAddress", address);
            } else if (type == 3) {
                JsonObject onSite = Store.find(st.list("onsites"), "OnSiteId", r.qLong("onSiteId", -1));
                if (onSite == null) throw new ApiError(400, 1028, "Choose an on-site dispensary.");
                d.add("OnSite", onSite);
                d.addProperty("OnsiteId", num(onSite, "OnSiteId"));
            } else {
                throw new ApiError(400, 1029, "Unknown collection mode.");
            }
            dispatch(st, p, d, type, "1".equals(r.q("isPilcube")) ? "Order received (PILcube)" : "Order received");
            return prescriptionJson(st, p);
        });
        s.route("Api/AlproSmart/OutletsByLocation", r -> {
            r.user();
            double lat = Double.parseDouble(orZero(r.q("latitude"))), lon = Double.parseDouble(orZero(r.q("longitude")));
            List<JsonObject> outlets = AccountRoutes.objects(st.list("outlets").deepCopy());
            for (JsonObject o : outlets) {
                JsonObject c = o.getAsJsonObject("Coordinate");
                o.addProperty("Distance", Math.round(km(lat, lon, c.get("Latitude").getAsDouble(),
                        c.get("Longitude").getAsDouble()) * 100) / 100.0);
            }
            outlets.sort(java.util.Comparator.comparingDouble(o -> o.get("Distance").getAsDouble()));
            return Store.page(outlets, 0, Integer.MAX_VALUE, o -> o);
        });
        s.route("Api/AlproSmart/ConfirmOrder", r -> {
            JsonObject body = r.obj();
            r.query.put("prescriptionId", String.valueOf(num(body, "PrescriptionId")));
            JsonObject p = prescription(st, r);
            JsonObject outlet = Store.find(st.list("outlets"), "OutletId", num(body, "OutletId"));
            if (outlet == null) throw new ApiError(400, 1026, "Choose an outlet.");
            JsonObject d = new JsonObject();
            JsonObject asAlpro = new JsonObject();
            asAlpro.addProperty("UserId", num(outlet, "OutletId"));
            asAlpro.addProperty("OutletName", str(outlet, "OutletName"));
            asAlpro.addProperty("OutletAddress", str(outlet, "Address"));
            asAlpro.addProperty("PhoneNumber", str(outlet, "ContactNumber"));
            d.add("AlproOutlet", asAlpro);
            dispatch(st, p, d, 1, "Order received for " + str(body, "PreferredDateTime")
                    + (str(body, "Remark") == null ? "" : " (" + str(body, "Remark") + ")"));
            return prescriptionJson(st, p);
        });
        s.route("Api/Corperate/GetAlproOutletListMobile", r -> {
            r.user();
            return Store.page(AccountRoutes.objects(st.list("alpro-outlets")), r.skip(), r.take(), o -> o);
        });
        s.route("Api/Corperate/GetOnSiteListMobile", r -> {
            r.user();
            return Store.page(AccountRoutes.objects(st.list("onsites")), r.skip(), r.take(), o -> o);
        });
        s.route("Api/Corperate/GetPrescriptionLogStatus", r -> {
            r.user();
            String dispatchId = r.q("dispatchId");
            List<JsonObject> logs = Store.filter(st.dispatchLogs, l -> str(l, "_dispatch").equals(dispatchId));
            logs.sort(Store.newestFirst("CreatedDate"));
            return Store.page(logs, r.skip(), r.take(), Store::pub);
        });
        s.route("Api/Prescription/LabTestList", r -> {
            long me = num(r.user(), "UserId");
            List<JsonObject> as = Store.filter(st.assessments.values(), a -> num(a, "_patient") == me || num(a, "_doctor") == me);
            as.sort(Store.newestFirst("CreatedDate"));
            return Store.page(as, r.skip(), r.take(), a -> {
                JsonObject o = assessmentJson(st, a);
                JsonObject lab = new JsonObject();
                for (String k : new String[]{"TestAssessmentId", "Description", "Doctor", "Patient", "TestList",
                        "PurchaseCode", "PaymentStatus", "CreatedDate"}) if (o.has(k)) lab.add(k, o.get(k));
                lab.addProperty("ChatRoomId", num(a, "_room"));
                return lab;
            });
        });

        // ---- lab test assessments ----
        s.route("Api/TestAssessment/GetTestPakageListSelectionByDoctor", r -> {
            r.user();
            return st.list("test-packages");
        });
        s.route("Api/TestAssessment/SetInvoiceTestAssessment", r -> {
            JsonElement body = r.json();
            return newAssessment(st, r, body.isJsonArray() ? body.getAsJsonArray() : new JsonArray(), r.q("remark"));
        });
        s.route("Api/TestAssessment/Create", r -> {
            JsonObject body = r.obj();
            // the invoice made before (SetInvoiceTestAssessment) is sent to the patient, not made twice
            JsonObject invoiced = st.assessments.get(str(body, "TestAssessmentId"));
            if (invoiced != null && num(invoiced, "_doctor") == num(r.user(), "UserId")) return assessmentJson(st, invoiced);
            JsonArray tests = body.has("TestList") && body.get("TestList").isJsonArray() ? body.getAsJsonArray("TestList") : new JsonArray();
            return newAssessment(st, r, tests, str(body, "Description"));
        });
        s.route("Api/TestAssessment/GetTestAssessmentList", r -> {
            JsonObject room = st.room(r.qLong("chatRoomId", 0), r.user());
            List<JsonObject> as = Store.filter(st.assessments.values(), a -> num(a, "_room") == num(room, "ChatRoomId"));
            as.sort(Store.newestFirst("CreatedDate"));
            return Store.page(as, r.skip(), r.take(), a -> assessmentJson(st, a));
        });
        s.route("Api/TestAssessment/GetTestAssessmentsById", r -> assessmentJson(st, assessment(st, r)));
        s.route("Api/TestAssessment/ApplyPromoCode", r -> {
            JsonObject a = assessment(st, r);
            return promo(st, a, r.q("promoCode"));
        });
        s.route("Api/TestAssessment/ConfirmPayment", r -> {
            JsonObject me = r.user();
            JsonObject a = assessment(st, r);
            if (num(a, "_patient") != num(me, "UserId")) throw new ApiError(403, 1030, "Only the patient pays.");
            if (num(a, "PaymentStatus") != 5) throw new ApiError(400, 1031, "This test is already paid.");
            String code = r.q("remark");
            double total = a.get("TotalPayment").getAsDouble(), discount = 0;
            if (code != null && !code.isEmpty()) discount = Double.parseDouble(str(promo(st, a, code), "DiscountAmount"));
            double toPay = Math.max(0, total - discount);
            // the coin balance pays; card charges go through the payment service, which declines here
            if (toPay > 0 && st.balance(num(me, "UserId")) < toPay)
                throw new ApiError(400, 1032, "Payment declined: your balance is too low.");
            if (toPay > 0) st.credit(num(me, "UserId"), -toPay, num(a, "_room"), "Lab test " + str(a, "TestAssessmentId"));
            a.addProperty("PaymentStatus", 2);
            a.addProperty("PaidDate", st.now());
            JsonObject status = a.getAsJsonObject("Status");
            status.addProperty("Discount", discount);
            status.addProperty("PaidAmount", toPay);
            status.addProperty("PaymentStatus", 2);
            if (code != null && !code.isEmpty()) a.addProperty("_promo", code);
            return assessmentJson(st, a);
        });

        // ---- skin image analysis ----
        s.route("Api/AI/Medical", r -> {
            r.user();
            BackendServer.Raw file = r.files.get("file");
            if (file == null) throw new ApiError(400, 1016, "The image is missing.");
            return SkinAnalysis.analyse(file.body);
        });
    }

    static String orZero(String v) {
        return v == null || v.isEmpty() ? "0" : v;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JsonObject goal(Store st, Req r) throws ApiError {
        JsonObject me = r.user();
        JsonObject g = st.goals.get(r.qLong("goalId", 0));
        if (g == null) throw new ApiError(404, 404, "Goal not found");
        st.room(num(g, "ChatRoomId"), me);
        return g;
    }

    static JsonObject remarkJson(Store st, JsonObject x) {
        JsonObject o = Store.pub(x);
        o.add("User", Store.orNull(st.userJson(num(x, "_user"))));
        return o;
    }

    static JsonObject prescription(Store st, Req r) throws ApiError {
        long me = num(r.user(), "UserId");
        JsonObject p = st.prescriptions.get(r.qLong("prescriptionId", 0));
        if (p == null) throw new ApiError(404, 404, "Prescription not found");
        boolean mine = num(p, "_patient") == me || num(p, "_doctor") == me;
        if (!mine && num(st.user(me), "Role") != 2) throw new ApiError(404, 404, "Prescription not found");
        return p;
    }

    static JsonObject prescriptionJson(Store st, JsonObject p) {
        JsonObject o = Store.pub(p);
        o.add("Patient", Store.orNull(st.userJson(num(p, "_patient"))));
        o.add("Doctor", Store.orNull(st.userJson(num(p, "_doctor"))));
        return o;
    }

    static void dispatch(Store st, JsonObject p, JsonObject d, int type, String logText) {
        String dispatchId = String.valueOf(st.id());
        d.addProperty("DispatchId", dispatchId);
        d.addProperty("DispatchStatus", 1);
        d.addProperty("CreatedDate", st.now());
        d.addProperty("PrescriptionId", num(p, "PrescriptionId"));
        d.addProperty("PrescriptionStatus", type);
        p.add("Dispatch", d);
        p.addProperty("PrescriptionStatus", type);
        log(st, dispatchId, logText);
    }

    static void log(Store st, String dispatchId, String text) {
        JsonObject l = new JsonObject();
        l.addProperty("LogId", st.id());
        l.addProperty("_dispatch", dispatchId);
        l.addProperty("LogText", text);
        l.addProperty("CreatedDate", st.now());
        l.addProperty("IsDelete", false);
        st.dispatchLogs.add(l);
    }

    static String renderPrescription(Store st, JsonObject p, JsonObject doctor, JsonObject patient) {
        StringBuilder sb = new StringBuilder("<html><body><h2>Prescription ").append(num(p, "PrescriptionId"))
                .append("</h2><p>Doctor: ").append(esc(str(doctor, "FullName"))).append("<br>Patient: ")
                .append(esc(str(patient, "FullName"))).append("<br>Date: ").append(str(p, "CreateDate"))
                .append("</p><p>").append(esc(str(p, "MedicalSummary"))).append("</p><ul>");
        for (JsonElement e : p.getAsJsonArray("Drugs")) {
            JsonObject d = e.getAsJsonObject();
            sb.append("<li>").append(esc(str(d, "drugName") != null ? str(d, "drugName") : "Medication " + str(d, "MedicationId")))
                    .append(" — ").append(esc(str(d, "Dosage"))).append(", ").append(esc(str(d, "Route"))).append(", ")
                    .append(esc(str(d, "Frequency"))).append(", ").append(esc(str(d, "Amount"))).append("</li>");
        }
        return sb.append("</ul>").append(bool(p, "IsDigitallySigned") ? "<p>Digitally signed</p>" : "")
                .append("</body></html>").toString();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Object newAssessment(Store st, Req r, JsonArray tests, String description) throws ApiError {
        JsonObject me = r.user();
        JsonObject room = st.room(r.qLong("chatRoomId", 0), me);
        if (num(room, "_doctor") != num(me, "UserId")) throw new ApiError(403, 1022, "Only the doctor can order tests.");
        if (tests.size() == 0) throw new ApiError(400, 1033, "Choose at least one test.");
        JsonArray chosen = new JsonArray();
        double total = 0;
        for (JsonElement e : tests) {
            String id = str(e.getAsJsonObject(), "TestPackageId");
            JsonObject pkg = null;
            for (JsonElement x : st.list("test-packages")) if (str(x.getAsJsonObject(), "TestPackageId").equals(id)) pkg = x.getAsJsonObject();
            if (pkg == null) throw new ApiError(400, 1034, "Unknown test package " + id + ".");
            chosen.add(pkg);
            total += pkg.get("Price").getAsDouble();
        }
        JsonObject a = new JsonObject();
        String id = String.valueOf(st.id());
        a.addProperty("TestAssessmentId", id);
        a.addProperty("_room", num(room, "ChatRoomId"));
        a.addProperty("_doctor", num(me, "UserId"));
        a.addProperty("_patient", num(room, "_patient"));
        a.addProperty("Description", description);
        a.add("TestList", chosen);
        a.addProperty("PaymentStatus", 5);
        a.addProperty("PurchaseCode", "LT" + id);
        a.addProperty("TotalPayment", total);
        a.addProperty("CreatedDate", st.now());
        a.addProperty("CreatedSource", 1);
        // not paid, no result yet: the server's empty date, as it sends every date field
        a.addProperty("PaidDate", "0001-01-01T00:00:00.000Z");
        a.addProperty("ResultCreatedDate", "0001-01-01T00:00:00.000Z");
        JsonObject status = new JsonObject();
        status.addProperty("Discount", 0);
        status.addProperty("PaidAmount", 0);
        status.addProperty("PaymentStatus", 5);
        a.add("Status", status);
        st.assessments.put(id, a);
        st.notify(num(room, "_patient"), num(me, "UserId"), 12, str(me, "FullName") + " ordered lab tests for you.", id);
        return assessmentJson(st, a);
    }

    static JsonObject assessment(Store st, Req r) throws ApiError {
        long me = num(r.user(), "UserId");
        String id = r.q("testassessmentId");
        JsonObject a = id == null ? null : st.assessments.get(id);
        if (a == null || (num(a, "_patient") != me && num(a, "_doctor") != me))
            throw new ApiError(404, 404, "Test assessment not found");
        return a;
    }

    static JsonObject assessmentJson(Store st, JsonObject a) {
        JsonObject o = Store.pub(a);
        o.add("Patient", Store.orNull(st.userJson(num(a, "_patient"))));
        o.add("Doctor", Store.orNull(st.userJson(num(a, "_doctor"))));
        return o;
    }

    /** Checks a promo code against the assessment; DiscountType 1 = percent, 2 = fixed amount. */
    static JsonObject promo(Store st, JsonObject a, String code) throws ApiError {
        JsonObject p = null;
        for (JsonElement e : st.list("promo-codes")) if (str(e.getAsJsonObject(), "PromoCode").equalsIgnoreCase(code == null ? "" : code)) p = e.getAsJsonObject();
        long now = System.currentTimeMillis();
        if (p == null || num(p, "PromoStatus") != 1 || Store.millis(str(p, "StartDate")) > now
                || Store.millis(str(p, "_endDate")) < now) throw new ApiError(400, 1035, "This promo code is not valid.");
        String promoCode = str(p, "PromoCode");
        long used = Store.filter(st.assessments.values(), x -> promoCode.equalsIgnoreCase(str(x, "_promo"))
                && num(x, "_patient") == num(a, "_patient")).size();
        if (num(p, "UserUsageLimit") > 0 && used >= num(p, "UserUsageLimit"))
            throw new ApiError(400, 1036, "You have already used this promo code.");
        double total = a.get("TotalPayment").getAsDouble();
        double discount = num(p, "DiscountType") == 1 ? total * p.get("Discount").getAsDouble() / 100 : p.get("Discount").getAsDouble();
        discount = Math.min(total, Math.round(discount * 100) / 100.0);
        JsonObject out = Store.pub(p);
        out.addProperty("DiscountAmount", String.valueOf(discount));
        out.addProperty("TotalAmount", String.valueOf(total));
        out.addProperty("AmountToBePaid", String.valueOf(Math.round((total - discount) * 100) / 100.0));
        return out;
    }
}
