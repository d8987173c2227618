/*
 * Stand-in backend (see BackendServer): saved cards, coin balance and transactions, top-up orders,
 * cash-outs, notifications, banners, and vaccination (vaccinated users and their dose records).
 */
package backend;

import static backend.Store.bool;
import static backend.Store.num;
import static backend.Store.str;

import backend.BackendServer.ApiError;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class MoneyRoutes {

    private MoneyRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- cards (nonces come from the card service's SDK) ----
        s.route("Api/Payment/PaymentMethod", r -> {
            long me = num(r.user(), "UserId");
            String nonce = str(r.obj(), "PaymentMethodNonce");
            if (nonce == null || nonce.isEmpty()) throw new ApiError(400, 1040, "No card was given.");
            JsonObject card = new JsonObject();
            card.addProperty("_user", me);
            card.addProperty("PaymentMethodNonce", nonce);
            card.addProperty("CardType", "Card");
            // the card service's nonce ends with the card's last four digits
            java.util.regex.Matcher lastFour = java.util.regex.Pattern.compile("_([0-9]{4})$").matcher(nonce);
            card.addProperty("MaskedNumber", lastFour.find() ? "**** " + lastFour.group(1) : "****");
            card.addProperty("IsDefault", Store.filter(st.cards, c -> num(c, "_user") == me).isEmpty());
            card.addProperty("IsDebitCard", false);
            card.addProperty("UserCardType", 1);
            st.cards.add(card);
            return true;
        });
        s.route("Api/Payment/PaymentMethods", r -> {
            long me = num(r.user(), "UserId");
            return Store.page(Store.filter(st.cards, c -> num(c, "_user") == me), 0, Integer.MAX_VALUE, Store::pub);
        });
        s.route("Api/Payment/DeleteCard", r -> {
            long me = num(r.user(), "UserId");
            String id = r.q("cardId");
            List<JsonObject> mine = Store.filter(st.cards, c -> num(c, "_user") == me);
            JsonObject target = null;
            for (JsonObject c : mine) {
                if (id == null || id.isEmpty() ? bool(c, "IsDefault")
                        : id.equals(str(c, "PaymentMethodNonce")) || id.equals(str(c, "MaskedNumber"))) target = c;
            }
            if (target == null) throw new ApiError(404, 404, "Card not found");
            st.cards.remove(target);
            if (bool(target, "IsDefault") && mine.size() > 1) {
                for (JsonObject c : mine) if (c != target) {
                    c.addProperty("IsDefault", true);
                    break;
                }
            }
            return true;
        });
        s.route("Api/Payment/ClientToken", r -> {
            r.user();
            return Store.result("sandbox_" + st.code(8) + "_" + st.token().substring(0, 16));
        });

        // ---- coins ----
        s.route("Api/Payment/TransactionList", r -> {
            long me = num(r.user(), "UserId");
            List<JsonObject> ps = Store.filter(st.ledger, p -> num(p, "UserId") == me);
            ps.sort(Store.newestFirst("CreateDate"));
            return Store.page(ps, r.skip(), r.take(), p -> paymentJson(st, p));
        });
        s.route("Api/Transaction/Transaction", r -> {
            long me = num(r.user(), "UserId");
            List<JsonObject> ps = Store.filter(st.ledger, p -> num(p, "UserId") == me);
            ps.sort(Store.newestFirst("CreateDate"));
            JsonObject t = new JsonObject();
            t.add("Payments", Store.page(ps, 0, Integer.MAX_VALUE, p -> paymentJson(st, p)));
            t.addProperty("TotalAmount", amount(st.balance(me)));
            return t;
        });
        s.route("Api/Payment/NewOrderId", r -> {
            long me = num(r.user(), "UserId");
            String orderId = "TU" + st.id() + st.code(4);
            JsonObject o = new JsonObject();
            o.addProperty("UserId", me);
            o.addProperty("OrderId", orderId);
            o.addProperty("Amount", 0);
            o.addProperty("CreateDate", st.now());
            st.topUps.put(orderId, o);
            return Store.result(orderId);
        });
        s.route("Api/Payment/saveTopupAmt", r -> {
            long me = num(r.user(), "UserId");
            JsonObject o = st.topUps.get(r.q("orderId"));
            if (o == null || num(o, "UserId") != me) throw new ApiError(404, 1041, "Unknown top-up order.");
            if (bool(o, "_paid")) throw new ApiError(400, 1042, "This order is already paid.");
            long amount = r.qLong("amount", 0);
            if (amount <= 0) throw new ApiError(400, 1043, "Enter an amount.");
            o.addProperty("Amount", amount);
            o.addProperty("_charge", "CH" + st.id());
            return Store.result(str(o, "_charge"));
        });
        s.route("Api/Transaction/Banks", r -> {
            r.user();
            return st.list("banks");
        });
        s.route("Api/Transaction/RequestCashOut", r -> {
            long me = num(r.user(), "UserId");
            JsonObject body = r.obj();
            if (str(body, "AccountNumber") == null || str(body, "AccountHolderName") == null)
                throw new ApiError(400, 1044, "Enter the bank account.");
            double balance = st.balance(me);
            if (balance <= 0) throw new ApiError(400, 1045, "There is nothing to cash out.");
            JsonObject c = body.deepCopy();
            c.addProperty("UserId", me);
            c.addProperty("Amount", balance);
            c.addProperty("CreateDate", st.now());
            st.cashOuts.add(c);
            st.credit(me, -balance, null, "Cash-out to " + str(body, "AccountNumber"));
            return true;
        });

        // ---- notifications, banners ----
        s.route("Api/Notification/List", r -> {
            long me = num(r.user(), "UserId");
            List<JsonObject> ns = Store.filter(st.notifications, n -> num(n, "UserId") == me);
            ns.sort(Store.newestFirst("CreateDate"));
            return Store.page(ns, r.skip(), r.take(), n -> n);
        });
        s.route("Api/Notification/read", r -> {
            long me = num(r.user(), "UserId");
            long id = r.qLong("notificationId", 0);
            for (JsonObject n : st.notifications) {
                if (num(n, "NotificationId") == id && num(n, "UserId") == me) {
                    n.addProperty("IsRead", true);
                    return true;
                }
            }
            return false;
        });
        s.route("Api/Notification/readall", r -> {
            long me = num(r.user(), "UserId");
            for (JsonObject n : st.notifications) if (num(n, "UserId") == me) n.addProperty("IsRead", true);
            return true;
        });
        s.route("Api/Banner/list", r -> Store.page(Store.filter(AccountRoutes.objects(st.list("banners")),
                b -> !bool(b, "IsHidden")), 0, Integer.MAX_VALUE, b -> {
            JsonObject o = Store.pub(b);
            o.addProperty("ImageUrl", r.fileBase() + "banner-" + num(b, "BannerId") + ".png");
            return o;
        }));

        // ---- vaccination ----
        s.route("Api/vaccine/GetVaccineTypeList", r -> {
            r.user();
            return st.list("vaccine-types");
        });
        s.route("Api/vaccine/GetVaccineDetailList", r -> {
            r.user();
            long general = r.qLong("VaccineGeneral_Id", 0);
            return Store.page(Store.filter(AccountRoutes.objects(st.list("vaccines")),
                    v -> general <= 0 || num(v, "VaccineGeneral_Id") == general), 0, Integer.MAX_VALUE, v -> v);
        });
        s.route("Api/vaccine/GetVaccinatedUserInfo", r -> {
            JsonObject me = r.user();
            long account = r.qLong("userProfile_UserId", num(me, "UserId"));
            for (JsonObject v : st.vaccinatedUsers.values()) if (num(v, "userProfile_UserId") == account) return v;
            JsonObject empty = new JsonObject();
            empty.addProperty("VaccinatedUserId", 0);
            empty.addProperty("userProfile_UserId", account);
            return empty;
        });
        s.route("Api/vaccine/SaveVaccinatedUserInfo", r -> {
            JsonObject me = r.user();
            JsonObject body = r.obj();
            if (str(body, "VUserName") == null || str(body, "VUserName").trim().isEmpty())
                throw new ApiError(400, 1050, "Enter the name.");
            long account = num(body, "userProfile_UserId") > 0 ? num(body, "userProfile_UserId") : num(me, "UserId");
            JsonObject v = null;
            for (JsonObject x : st.vaccinatedUsers.values()) if (num(x, "userProfile_UserId") == account) v = x;
            if (v == null) {
                v = new JsonObject();
                v.addProperty("VaccinatedUserId", st.id());
                st.vaccinatedUsers.put(num(v, "VaccinatedUserId"), v);
            }
            for (java.util.Map.Entry<String, JsonElement> e : body.entrySet())
                if (!e.getKey().equals("VaccinatedUserId")) v.add(e.getKey(), e.getValue());
            v.addProperty("userProfile_UserId", account);
            JsonObject state = Store.find(st.list("states"), "StateId", num(body, "StateId"));
            if (state != null) {
                v.addProperty("StateNRCcode_EN", str(state, "StateNRCcode_EN"));
                v.addProperty("StateNRCcode_MM", str(state, "StateNRCcode_MM"));
            }
            JsonObject township = Store.find(st.list("townships"), "TownshipId", num(body, "TownshipId"));
            if (township != null) {
                v.addProperty("TownshipNRCabb_EN", str(township, "TownshipNRCabb_EN"));
                v.addProperty("TownshipNRCabb_MM", str(township, "TownshipNRCabb_MM"));
            }
            // the NRC type as the lists give the codes for "my": the same letters
            if (str(body, "NorAe") != null) v.addProperty("NorAe_MM", str(body, "NorAe"));
            return v;
        });
        s.route("Api/vaccine/SaveVaccineInfoForUser", r -> {
            r.user();
            JsonObject v = st.vaccinatedUsers.get(r.qLong("VaccinatedUserId", 0));
            if (v == null) throw new ApiError(400, 1051, "Save the vaccinated person's details first.");
            JsonObject detail = Store.find(st.list("vaccines"), "VaccineDetail_Id", r.qLong("VaccineDetail_Id", 0));
            if (detail == null) throw new ApiError(400, 1052, "Choose a vaccine.");
            JsonObject rec = new JsonObject();
            rec.addProperty("_id", st.id());
            rec.addProperty("VaccinatedUserId", num(v, "VaccinatedUserId"));
            rec.addProperty("userProfile_UserId", num(v, "userProfile_UserId"));
            rec.addProperty("VaccineDetail_Id", num(detail, "VaccineDetail_Id"));
            rec.addProperty("VaccineDetailName", str(detail, "VaccineDetailName"));
            rec.addProperty("_general", num(detail, "VaccineGeneral_Id"));
            for (String k : new String[]{"Dose", "VaccinationSite", "LotNoOfVaccine"}) rec.addProperty(k, r.q(k));
            String date = r.q("VaccinationDate");
            if (date != null && Store.millis(date) > 0) rec.addProperty("VaccinationDate", date);
            BackendServer.Raw file = r.files.get("vaccineCertificate");
            if (file != null) rec.addProperty("VacCertificateUrl", st.saveFile(r, file, "certificate"));
            rec.addProperty("Status", "Pending");
            rec.addProperty("CreatedDate", st.now());
            rec.addProperty("IsDelete", 0);
            st.vaccinationRecords.add(rec);
            return Store.pub(rec);
        });
        s.route("Api/vaccine/GetVaccinationRecords", r -> {
            r.user();
            long v = r.qLong("VaccinatedUserId", 0), general = r.qLong("VaccineGeneral_Id", 0);
            return Store.page(Store.filter(st.vaccinationRecords, x -> num(x, "VaccinatedUserId") == v
                    && (general <= 0 || num(x, "_general") == general)), 0, Integer.MAX_VALUE, Store::pub);
        });
        s.route("Api/vaccine/GetShouldEditUserprofile", r -> {
            r.user();
            long v = r.qLong("VaccinatedUserId", 0);
            JsonObject o = new JsonObject();
            o.addProperty("ShouldEdit", Store.filter(st.vaccinationRecords, x -> num(x, "VaccinatedUserId") == v).isEmpty());
            return o;
        });
        s.route("Api/vaccine/GetDoseInfoWeb", r -> {
            r.user();
            long v = r.qLong("VaccinatedUserId", 0);
            // doses count within the chosen vaccine's type (a 2nd dose may be of another vaccine);
            // "No Dose" / "No Status" before the first, as the app's dose picker reads them
            JsonObject chosen = Store.find(st.list("vaccines"), "VaccineDetail_Id", r.qLong("VaccineDetail_Id", 0));
            long general = chosen == null ? 0 : num(chosen, "VaccineGeneral_Id");
            JsonObject last = null;
            for (JsonObject x : st.vaccinationRecords)
                if (num(x, "VaccinatedUserId") == v && num(x, "_general") == general) last = x;
            JsonObject o = new JsonObject();
            o.addProperty("LastDose", last == null ? "No Dose" : str(last, "Dose"));
            o.addProperty("LastStatus", last == null ? "No Status" : str(last, "Status"));
            return o;
        });
    }

    static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static JsonObject paymentJson(Store st, JsonObject p) {
        JsonObject o = Store.pub(p);
        if (p.has("ChatRoomId")) {
            JsonObject room = st.rooms.get(num(p, "ChatRoomId"));
            if (room != null) o.add("ChatRoom", st.roomJson(room, num(p, "UserId")));
        }
        return o;
    }
}
