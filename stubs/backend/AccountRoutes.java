/*
 * Stand-in backend (see BackendServer): accounts, sessions and OTPs, devices, patient biodata and
 * its history, doctors/categories/groups, reviews, rewards and the reference lists.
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

import java.util.ArrayList;
import java.util.List;

/**
 * register maps each request path to a lambda on the BackendServer. Each lambda reads the JSON
 * body, query or form, changes the Store's in-memory JSON (users, tokens, devices, scans, reviews,
 * biodataHistory) and returns a JsonObject, a boolean or a page from Store.page; failures are
 * thrown as ApiError with a status and a code. Every account is built by newAccount, which gives
 * it an id, MedicalId and defaults and starts it unverified. createAccount and createDoctor then
 * add corporate or doctor fields, issue an OTP and return the user with a fresh token. Password
 * login is refused until VerifyPhoneWithOTP sets _verified.
 */
final class AccountRoutes {

    /** Patient biodata keys; the numeric ones are stored as numbers (the app reads floats). */
    static final String[] BIODATA = {"Allergy", "BMI", "BloodGluccose", "BloodGluccoseFasting", "BloodPressure",
            "BloodType", "BodyTemperature", "HeartRate", "Height", "Weight", "MedicationHistory", "MedicationList"};
    static final List<String> NUMERIC = List.of("BMI", "BloodGluccose", "BloodGluccoseFasting", "BodyTemperature",
            "HeartRate", "Height", "Weight");
    /** History lists by biodata type 1..9, and the value key of their items. */
    static final String[][] HISTORY = {{"BloodTypeList", "BloodType", "BloodType"}, {"WeightList", "Weight", "Weight"},
            {"HeightList", "Height", "Height"}, {"BMIList", "BMI", "BMI"}, {"HeartRateList", "HeartRate", "HeartRate"},
            {"BloodPressureList", "BloodPressure", "BloodPressure"},
            {"BodyTemperatureList", "BodyTemperature", "BodyTemperature"},
            {"BloodGluccoseList", "BloodGluccose", "BloodGluccose"},
            {"BloodGluccoseFastingList", "BloodGluccoseFasting", "BloodGluccose"}};
    static final String[] PROFILE = {"FullName", "Nickname", "Email", "PhoneNumber", "Gender", "IC", "Birthday",
            "Address", "Language"};

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.route("api/account/loginv2", r -> {
            JsonObject body = r.obj();
            JsonObject u = st.userByLogin(str(body, "Email"));
            if (u == null || str(u, "_password") == null || !str(u, "_password").equals(str(body, "Password")))
                throw new ApiError(400, 1001, "Invalid email or password.");
            if (!bool(u, "_verified")) throw new ApiError(400, 1005, "Your account is not verified yet.");
            addDevice(st, u, body.get("Device"));
            return withToken(st, u, st.issueToken(u));
        });
        s.route("api/account/registerv2", r -> createAccount(st, r.obj(), null, null));
        s.route("Api/Account/TPARegisterUser", r -> {
            JsonObject body = r.obj();
            JsonObject reg = body.has("TPAUserRegister") && body.get("TPAUserRegister").isJsonObject()
                    ? body.getAsJsonObject("TPAUserRegister") : new JsonObject();
            return createAccount(st, reg, obj(body, "Corporate"), obj(body, "Branch"));
        });
        s.route("api/account/CreateDoctorV2", r -> createDoctor(st, r));
        s.route("Api/Account/LoginOAuth", r -> {
            JsonObject body = r.obj();
            String key = num(body, "OAuthType") + ":" + str(body, "OAuthId");
            if (str(body, "OAuthId") == null || str(body, "OAuthToken") == null)
                throw new ApiError(400, 1001, "Login failed.");
            JsonObject u = null;
            for (JsonObject x : st.users.values()) if (key.equals(str(x, "_oauth"))) u = x;
            if (u == null) {
                JsonObject reg = new JsonObject();
                reg.addProperty("FullName", "User " + str(body, "OAuthId"));
                u = newAccount(st, reg, 3);
                u.addProperty("_oauth", key);
                u.addProperty("_verified", true);
            }
            addDevice(st, u, body.get("Device"));
            return withToken(st, u, st.issueToken(u));
        });
        // ends the session; an already unknown token is ended too
        s.route("Api/Account/Logout", r -> {
            st.tokens.remove(String.valueOf(r.query.get("accessToken")));
            return true;
        });
        s.route("api/account/VerifyPhoneWithOTP", r -> {
            JsonObject body = r.obj();
            JsonObject u = st.user(num(body, "UserId"));
            if (u == null || str(u, "_otp") == null || !str(u, "_otp").equals(str(body, "OTP"))) return false;
            u.addProperty("_verified", true);
            u.addProperty("IsVerified", true);
            u.remove("_otp");
            return true;
        });
        s.route("api/account/VerifyPhoneWithOTPResend", r -> {
            JsonObject u = st.userByLogin(r.q("email"));
            if (u == null) return false;
            st.issueOtp(u);
            return true;
        });
        s.route("Api/Account/resendotp", r -> {
            JsonObject u = st.userByLogin(r.q("email"));
            if (u == null) throw new ApiError(400, 1003, "No account with this e-mail.");
            st.issueOtp(u);
            return true;
        });
        s.route("Api/Account/ForgotPassword", r -> {
            JsonObject u = st.userByLogin(r.q("email"));
            if (u == null || r.q("email").isEmpty()) throw new ApiError(400, 1003, "No account with this e-mail.");
            resetPassword(st, u);
            return true;
        });
        s.route("api/account/ForgotPasswordWithPhone", r -> {
            String phone = r.q("phone");
            JsonObject u = null;
            for (JsonObject x : st.users.values()) if (phone != null && phone.equals(str(x, "PhoneNumber"))) u = x;
            if (u == null) return false;
            resetPassword(st, u);
            return true;
        });
        s.route("Api/Account/ChangePassword", r -> {
            JsonObject u = r.user();
            JsonObject body = r.obj();
            String oldPassword = str(body, "OldPassword"), newPassword = str(body, "NewPassword");
            if (str(u, "_password") != null && !str(u, "_password").equals(oldPassword))
                throw new ApiError(400, 1006, "The current password is not correct.");
            if (newPassword == null || newPassword.isEmpty()) throw new ApiError(400, 1007, "Enter a new password.");
            u.addProperty("_password", newPassword);
            return true;
        });
        s.route("Api/Account/View", r -> {
            JsonObject me = r.user();
            long id = r.qLong("userId", 0);
            if (id <= 0 || id == num(me, "UserId")) return withToken(st, me, r.query.get("accessToken"));
            JsonObject u = st.userJson(id);
            if (u == null) throw new ApiError(404, 404, "User not found");
            return u;
        });
        s.route("Api/Account/Update", r -> {
            JsonObject u = r.user();
            JsonObject body = r.obj();
            for (String k : PROFILE) if (body.has(k) && !body.get(k).isJsonNull()) u.add(k, body.get(k));
            if (body.has("Country") && body.get("Country").isJsonObject()) u.add("Country", body.get("Country"));
            setPlace(st, u, num(body, "StateId"), num(body, "TownshipId"));
            if (num(body, "BranchId") > 0) setBranch(st, u, num(body, "BranchId"));
            u.addProperty("LastUpdateDate", st.now());
            return withToken(st, u, r.query.get("accessToken"));
        });
        s.route("Api/Account/Set", r -> {
            JsonObject u = r.user();
            u.addProperty("IsOnline", "true".equalsIgnoreCase(r.q("isOnline")));
            u.addProperty("LastActivityDate", st.now());
            return true;
        });
        s.route("Api/Account/GetUserIdByMedicalId", r -> {
            JsonObject me = r.user();
            String mid = r.q("MedicalId");
            JsonObject found = null;
            for (JsonObject u : st.users.values()) if (mid != null && mid.equals(str(u, "MedicalId"))) found = u;
            if (found == null) throw new ApiError(404, 1008, "No patient with this medical ID.");
            JsonObject scan = new JsonObject();
            scan.addProperty("_by", num(me, "UserId"));
            scan.addProperty("UserId", num(found, "UserId"));
            scan.addProperty("UserName", str(found, "UserName"));
            scan.addProperty("NickName", str(found, "Nickname"));
            scan.addProperty("ScannedTime", st.now());
            st.scans.add(scan);
            return Store.result(num(found, "UserId"));
        });
        s.route("Api/Account/ScannedList", r -> {
            long me = num(r.user(), "UserId");
            List<JsonObject> mine = Store.filter(st.scans, x -> num(x, "_by") == me);
            mine.sort(Store.newestFirst("ScannedTime"));
            return Store.page(mine, r.skip(), r.take(), Store::pub);
        });
        s.route("Api/Account/SignUpInfo", r -> signUpInfo(st));
        s.route("Api/Device/Register", r -> {
            JsonObject d = r.obj();
            d.addProperty("_registered", st.now());
            st.devices.add(d);
            return true;
        });

        // ---- Patient ----
        s.route("Api/Patient/View", r -> {
            JsonObject me = r.user();
            long id = r.qLong("userId", 0);
            JsonObject u = id > 0 ? st.user(id) : me;
            if (u == null) throw new ApiError(404, 404, "Patient not found");
            return u == me ? withToken(st, u, r.query.get("accessToken")) : st.userJson(u);
        });
        s.route("Api/Patient/Update", r -> {
            JsonObject u = r.user();
            JsonObject body = r.obj();
            for (String k : PROFILE) if (body.has(k) && !body.get(k).isJsonNull()) u.add(k, body.get(k));
            updateBiodata(st, u, body);
            return withToken(st, u, r.query.get("accessToken"));
        });
        s.route("Api/Patient/UpdatePatient", r -> {
            JsonObject me = r.user();
            JsonObject body = r.obj();
            long id = num(body, "UserId");
            JsonObject u = id > 0 ? st.user(id) : me;
            if (u == null) throw new ApiError(404, 404, "Patient not found");
            if (u != me && num(me, "Role") != 2) throw new ApiError(403, 1009, "Only a doctor can update a patient.");
            updateBiodata(st, u, body);
            return true;
        });
        s.route("Api/Patient/BiodataHistory", r -> {
            JsonObject me = r.user();
            long id = r.qLong("userId", 0);
            long target = id > 0 ? id : num(me, "UserId");
            JsonObject out = new JsonObject();
            for (String[] h : HISTORY) out.add(h[0], new JsonArray());
            for (JsonObject e : st.biodataHistory.getOrDefault(target, new ArrayList<>())) {
                for (String[] h : HISTORY) {
                    if (!h[1].equals(str(e, "_key"))) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("CreateDate", str(e, "CreateDate"));
                    item.addProperty(h[2], str(e, "Value"));
                    out.getAsJsonArray(h[0]).add(item);
                }
            }
            return out;
        });

        // ---- Team ----
        s.route("Api/Team/Categories", r -> {
            r.user();
            List<JsonObject> cats = objects(st.list("categories"));
            cats.sort(java.util.Comparator.comparingLong(c -> num(c, "Sequence")));
            return Store.page(cats, r.skip(), r.take(), c -> c);
        });
        s.route("Api/Team/Groups", r -> {
            r.user();
            long cat = r.qLong("categoryId", 0);
            return Store.page(Store.filter(objects(st.list("groups")), g -> cat <= 0 || num(g, "CategoryId") == cat),
                    r.skip(), r.take(), Store::pub);
        });
        s.route("Api/Team/List", r -> {
            r.user();
            long cat = r.qLong("categoryId", 0), group = r.qLong("groupId", 0);
            String search = r.q("searchString") == null ? "" : r.q("searchString").toLowerCase();
            List<JsonObject> docs = Store.filter(st.users.values(), u -> num(u, "Role") == 2 && !bool(u, "IsBan")
                    && !"false".equalsIgnoreCase(str(u, "_showInApp"))
                    && (cat <= 0 || num(u, "_categoryId") == cat) && (group <= 0 || num(u, "_groupId") == group)
                    && (search.isEmpty() || (str(u, "FullName") + " " + str(u, "Nickname") + " " + str(u, "UserName"))
                    .toLowerCase().contains(search)));
            return Store.page(docs, r.skip(), r.take(), st::userJson);
        });
        s.route("Api/Team/Single", r -> {
            r.user();
            JsonObject d = st.user(r.qLong("doctorId", 0));
            if (d == null || num(d, "Role") != 2) throw new ApiError(404, 404, "Doctor not found");
            return st.userJson(d);
        });

        // ---- Review, Reward ----
        s.route("Api/Review/List", r -> {
            r.user();
            long doctor = r.qLong("userId", 0);
            List<JsonObject> rs = Store.filter(st.reviews, x -> num(x, "DoctorId") == doctor);
            rs.sort(Store.newestFirst("CreateDate"));
            return Store.page(rs, r.skip(), r.take(), x -> {
                JsonObject o = Store.pub(x);
                o.add("Patient", Store.orNull(st.userJson(num(x, "_patient"))));
                return o;
            });
        });
        s.route("Api/Review/Review", r -> {
            JsonObject me = r.user();
            JsonObject doctor = st.user(r.qLong("userId", 0));
            if (doctor == null || num(doctor, "Role") != 2) throw new ApiError(404, 404, "Doctor not found");
            JsonObject body = r.obj();
            long rating = num(body, "Rating");
            if (rating < 1 || rating > 5) throw new ApiError(400, 1010, "Give a rating from 1 to 5.");
            JsonObject review = new JsonObject();
            review.addProperty("Comment", str(body, "Comment"));
            review.addProperty("CreateDate", st.now());
            review.addProperty("DoctorId", num(doctor, "UserId"));
            review.addProperty("Rating", rating);
            review.addProperty("_patient", num(me, "UserId"));
            st.reviews.add(review);
            return true;
        });
        s.route("Api/Reward/List", r -> {
            r.user();
            boolean valid = !"false".equalsIgnoreCase(r.q("isValid"));
            long now = System.currentTimeMillis();
            return Store.page(Store.filter(objects(st.list("rewards")),
                    x -> (Store.millis(str(x, "_validUntil")) >= now) == valid), r.skip(), r.take(), Store::pub);
        });

        // ---- reference lists (no token) ----
        s.route("Api/State/List", r -> st.list("states"));
        s.route("Api/Township/List", r -> st.list("townships"));
        s.route("Api/Township/ListByState", r -> {
            long state = r.qLong("StateId", 0);
            return Store.page(Store.filter(objects(st.list("townships")), t -> num(t, "StateId") == state), 0,
                    Integer.MAX_VALUE, t -> t);
        });
        s.route("Api/Facility/List", r -> st.list("facilities"));
        s.route("Api/Corperate/GetCorporateListMobile", r -> Store.page(objects(st.list("corporates")), r.skip(),
                r.take(), Store::pub));
        s.route("Api/Corperate/GetCorporatePosition", r -> {
            long corp = r.qLong("corporateId", 0);
            return Store.page(Store.filter(objects(st.list("positions")), p -> num(p, "CorporateId") == corp), 0,
                    Integer.MAX_VALUE, p -> p);
        });
        s.route("Api/Corperate/GetBranchList", r -> {
            long corp = r.qLong("corporateId", 0);
            return Store.page(Store.filter(objects(st.list("branches")), b -> num(b, "_corporateId") == corp),
                    r.skip(), r.take(), Store::pub);
        });
        s.route("Api/Corperate/GetSignUpOptions", r -> {
            JsonObject o = new JsonObject();
            o.add("SignUpPurpose", st.list("signup-options"));
            return o;
        });
        s.route("Api/Medication/GetList", r -> {
            r.user();
            return Store.page(objects(st.list("medications")), r.skip(), r.take(), m -> m);
        });
    }

    // ---- account helpers ----

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    static JsonObject withToken(Store st, JsonObject u, String token) {
        JsonObject o = st.userJson(u);
        o.addProperty("AccessToken", token);
        return o;
    }

    static void addDevice(Store st, JsonObject u, JsonElement device) {
        if (device != null && device.isJsonObject()) {
            JsonObject d = device.getAsJsonObject().deepCopy();
            d.addProperty("_userId", num(u, "UserId"));
            st.devices.add(d);
        }
    }

    static void resetPassword(Store st, JsonObject u) {
        String temp = st.code(8);
        u.addProperty("_password", temp);
        st.remember(u, temp);
        st.print("temporary password for " + str(u, "Email") + " / " + str(u, "PhoneNumber") + ": " + temp);
    }

    static void setPlace(Store st, JsonObject u, long stateId, long townshipId) {
        JsonObject state = Store.find(st.list("states"), "StateId", stateId);
        JsonObject township = Store.find(st.list("townships"), "TownshipId", townshipId);
        if (state != null) u.add("State", state);
        if (township != null) u.add("Township", township);
    }

    static void setBranch(Store st, JsonObject u, long branchId) {
        JsonObject b = Store.find(st.list("branches"), "BranchId", branchId);
        u.addProperty("BranchId", branchId);
        if (b != null) u.addProperty("BranchAdress", str(b, "BranchAdress"));
    }

    /** A new account from Registration-like fields; role 2 doctor, 3 patient. */
    static JsonObject newAccount(Store st, JsonObject reg, int role) {
        JsonObject u = new JsonObject();
        long id = st.id();
        u.addProperty("UserId", id);
        u.addProperty("Role", role);
        for (String k : PROFILE) if (reg.has(k) && !reg.get(k).isJsonNull()) u.add(k, reg.get(k));
        if (str(u, "Nickname") == null || str(u, "Nickname").isEmpty()) u.addProperty("Nickname", str(u, "FullName"));
        // the corporate member form sends the typed full name as the nickname alone
        if (str(u, "FullName") == null || str(u, "FullName").isEmpty()) u.addProperty("FullName", str(u, "Nickname"));
        String email = str(reg, "Email");
        u.addProperty("UserName", email != null && !email.isEmpty() ? email : "user" + id);
        u.addProperty("MedicalId", st.medicalId(id));
        u.addProperty("IsOnline", false);
        u.addProperty("IsDependent", bool(reg, "IsDependent"));
        for (String k : new String[]{"EmployeeDependantIC", "EmployeeDependantName"})
            if (str(reg, k) != null) u.addProperty(k, str(reg, k));
        JsonObject country = Store.find(st.list("countries"), "CountryId", num(reg, "CountryId"));
        if (country != null) u.add("Country", country);
        setPlace(st, u, num(reg, "StateId"), num(reg, "TownshipId"));
        u.addProperty("CreateDate", st.now());
        u.addProperty("LastUpdateDate", st.now());
        u.addProperty("_password", str(reg, "Password"));
        u.addProperty("_verified", false);
        st.users.put(id, u);
        return u;
    }

    static Object createAccount(Store st, JsonObject reg, JsonObject corporate, JsonObject branch) throws ApiError {
        String email = str(reg, "Email"), phone = str(reg, "PhoneNumber");
        // the corporate member form makes the e-mail optional: a phone number then names the account
        if ((email == null || email.isEmpty()) && (phone == null || phone.isEmpty())
                || str(reg, "Password") == null || str(reg, "Password").isEmpty())
            throw new ApiError(400, 1002, "E-mail or phone number and password are required.");
        if ((email != null && !email.isEmpty() && st.userByLogin(email) != null)
                || (phone != null && !phone.isEmpty() && st.userByLogin(phone) != null))
            throw new ApiError(400, 1004, "An account with this e-mail or phone number already exists.");
        long corpId = corporate != null ? num(corporate, "CorporateId") : num(reg, "CorporateId");
        JsonObject c = Store.find(st.list("corporates"), "CorporateId", corpId);
        if (corpId > 0 && c == null) throw new ApiError(400, 1011, "Unknown corporate.");
        // the employee path (with a position) asks for the corporate's code; the member form
        // (IC, relationship, no position) has no code field
        if (c != null && str(c, "_secret") != null && corporate == null && num(reg, "CorporatePositionId") > 0
                && !str(c, "_secret").equals(str(reg, "CorporateSecret")))
            throw new ApiError(400, 1012, "The corporate code is not correct.");
        JsonObject u = newAccount(st, reg, 3);
        if (c != null) {
            u.addProperty("IsCorporate", true);
            u.addProperty("CorporateId", corpId);
            u.addProperty("CorporateName", str(c, "BranchName"));
            JsonObject pos = Store.find(st.list("positions"), "PositionId", num(reg, "CorporatePositionId"));
            if (pos != null) u.addProperty("PositionName", str(pos, "Position"));
            long branchId = branch != null ? num(branch, "BranchId") : num(reg, "BranchId");
            if (branchId > 0) setBranch(st, u, branchId);
        } else {
            u.addProperty("IsCorporate", false);
        }
        addDevice(st, u, reg.get("Device"));
        st.issueOtp(u);
        return withToken(st, u, st.issueToken(u));
    }

    static Object createDoctor(Store st, Req r) {
        JsonObject reg = new JsonObject();
        for (java.util.Map.Entry<String, String> e : r.form.entrySet()) reg.addProperty(e.getKey(), e.getValue());
        reg.addProperty("Gender", num(reg, "Gender"));
        reg.addProperty("CountryId", num(reg, "CountryId"));
        String email = str(reg, "Email"), phone = str(reg, "PhoneNumber");
        JsonObject failed = new JsonObject();
        failed.addProperty("UserId", 0);
        if (email == null || email.isEmpty() || str(reg, "Password") == null || str(reg, "Password").isEmpty()) {
            failed.addProperty("ErrorMessage", "E-mail and password are required.");
            return failed;
        }
        if (st.userByLogin(email) != null || (phone != null && !phone.isEmpty() && st.userByLogin(phone) != null)) {
            failed.addProperty("ErrorMessage", "An account with this e-mail or phone number already exists.");
            return failed;
        }
        JsonObject u = newAccount(st, reg, 2);
        long id = num(u, "UserId");
        u.addProperty("DoctorId", id);
        for (String k : new String[]{"Title", "AboutMe", "MedicalSch", "RegisterNumber", "Qualification", "Practicing"})
            if (str(reg, k) != null) u.addProperty(k, str(reg, k));
        u.addProperty("IsVerified", false);
        u.addProperty("IsOnDuty", false);
        u.addProperty("_showInApp", reg.has("ShowInApp") ? str(reg, "ShowInApp") : "true");
        long cat = num(reg, "CategoryId");
        JsonObject category = Store.find(st.list("categories"), "CategoryId", cat);
        if (category != null) {
            u.add("Category", category);
            u.addProperty("_categoryId", cat);
            JsonObject group = Store.find(st.list("groups"), "CategoryId", cat);
            if (group != null) u.addProperty("_groupId", num(group, "GroupId"));
        }
        JsonArray specs = new JsonArray(), quals = new JsonArray(), facs = new JsonArray();
        StringBuilder specialty = new StringBuilder();
        for (String v : r.multi.getOrDefault("SpecialityId", List.of())) {
            JsonObject sp = Store.find(st.list("specialities"), "SpecialityId", parse(v));
            if (sp == null) continue;
            sp = sp.deepCopy();
            sp.addProperty("DoctorId", id);
            specs.add(sp);
        }
        for (String v : r.multi.getOrDefault("QualificationId", List.of())) {
            JsonObject q = Store.find(st.list("qualifications"), "QualificationId", parse(v));
            if (q == null) continue;
            q = q.deepCopy();
            q.addProperty("DoctorId", id);
            quals.add(q);
            specialty.append(specialty.length() > 0 ? ", " : "").append(str(q, "QualificationDesc"));
        }
        for (String v : r.multi.getOrDefault("FacilitiesId", List.of())) {
            JsonObject f = Store.find(st.list("facilities"), "FacilityId", parse(v));
            if (f != null) facs.add(f);
        }
        u.add("DoctorSpecialitiesList", specs);
        u.add("DoctorQualificationList", quals);
        u.add("DoctorFacilityList", facs);
        u.addProperty("Specialty", specialty.toString());
        BackendServer.Raw photo = r.files.get("profileImage");
        if (photo != null) {
            String url = st.saveFile(r, photo, "photo");
            JsonObject p = new JsonObject();
            p.addProperty("ImageUrl", url);
            p.addProperty("ThumbnailUrl", url);
            p.addProperty("PhotoId", String.valueOf(st.id()));
            u.add("Photo", p);
        }
        for (java.util.Map.Entry<String, BackendServer.Raw> f : r.files.entrySet()) {
            if (!f.getKey().equals("profileImage")) u.addProperty("_" + f.getKey(), st.saveFile(r, f.getValue(), f.getKey()));
        }
        st.issueOtp(u);
        return withToken(st, u, st.issueToken(u));
    }

    static long parse(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Updates the biodata keys present in the body and appends each change to the history. */
    static void updateBiodata(Store st, JsonObject u, JsonObject body) {
        List<JsonObject> history = st.biodataHistory.computeIfAbsent(num(u, "UserId"), k -> new ArrayList<>());
        String now = st.now();
        for (String k : BIODATA) {
            if (!body.has(k) || body.get(k).isJsonNull()) continue;
            String v = body.get(k).getAsString().trim();
            if (NUMERIC.contains(k)) {
                if (v.isEmpty()) continue;
                double d;
                try {
                    d = Double.parseDouble(v);
                } catch (NumberFormatException e) {
                    continue;
                }
                if (u.has(k) && u.get(k).getAsDouble() == d) continue;
                u.addProperty(k, d);
            } else {
                if (v.equals(str(u, k))) continue;
                u.addProperty(k, v);
            }
            JsonObject e = new JsonObject();
            e.addProperty("_key", k);
            e.addProperty("Value", v);
            e.addProperty("CreateDate", now);
            history.add(e);
        }
        u.addProperty("LastUpdateDate", now);
    }

    static JsonObject signUpInfo(Store st) {
        JsonObject o = new JsonObject();
        o.add("CategoryList", items(st.list("categories"), "CategoryName", "CategoryId"));
        o.add("CountryList", items(st.list("countries"), "Name", "CountryId"));
        o.add("FacilityList", items(st.list("facilities"), "FacilityName", "FacilityId"));
        o.add("StateList", items(st.list("states"), "StateDesc", "StateId"));
        JsonArray townships = items(st.list("townships"), "TownshipDesc", "TownshipId");
        for (int i = 0; i < townships.size(); i++)
            townships.get(i).getAsJsonObject().addProperty("Group", str(st.list("townships").get(i).getAsJsonObject(), "StateId"));
        o.add("TownshipList", townships);
        o.add("QualificationList", st.list("qualifications"));
        o.add("SpecialityList", st.list("specialities"));
        o.addProperty("ResCode", "000");
        o.addProperty("ResDesc", "Success");
        return o;
    }

    static JsonArray items(JsonArray from, String text, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : from) {
            JsonObject i = new JsonObject();
            i.addProperty("Text", str(e.getAsJsonObject(), text));
            i.addProperty("Value", str(e.getAsJsonObject(), value));
            i.addProperty("Selected", false);
            i.addProperty("Disabled", false);
            out.add(i);
        }
        return out;
    }
}
