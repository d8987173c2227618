package com.garrenia.money;

import com.garrenia.AppTestBase;
import com.garrenia.model.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Shared fixtures of the lab-test, card, vaccination and wallet tests. */
public abstract class MoneyTestBase extends AppTestBase {

    @org.junit.After
    public void noCardApproval() {
        com.braintreepayments.api.BraintreeFragment.setApprovedForTest(false);
    }

    /** A reference doctor of the stand-in (unpriced category), signed in as login would: its token. */
    protected static String doctorToken() {
        for (JsonObject u : server.store.users.values()) {
            if ("Aye Aye Thant".equals(u.get("FullName").getAsString())) {
                String token = "doctor-" + u.get("UserId").getAsLong();
                server.store.tokens.put(token, u.get("UserId").getAsLong());
                return token;
            }
        }
        throw new AssertionError("no reference doctor");
    }

    /** The reference doctor signed in on the app, as LoginJob saves a session. */
    protected static User signedInDoctor() throws Exception {
        String token = doctorToken();
        User doctor = User.fromJson(post("/Api/Account/View?accessToken=" + token, new JsonObject()).toString());
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        app.common.UserSession.saveUser(ctx, doctor);
        app.common.UserSession.saveToken(ctx, token);
        return doctor;
    }

    /** Lays a view out on a phone-sized area (lists inside dialogs are not laid out by a window here). */
    protected static void layOut(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 720, v.getMeasuredHeight());
    }

    /** Coins on the patient's balance: a top-up order paid at the gateway (the test's own call). */
    protected static void topUp(User user, long amount) throws Exception {
        String tok = "?accessToken=" + user.getAccessToken();
        String order = post("/Api/Payment/NewOrderId" + tok, new JsonObject()).getAsJsonObject().get("Result").getAsString();
        post("/Api/Payment/saveTopupAmt" + tok + "&orderId=" + order + "&amount=" + amount, new JsonObject());
        server.store.completeTopUp(order);
    }

    /** A card saved for the user, as the app saves one after the card service tokenised it (a Visa card ending 1111). */
    protected static void savedCard(User user) throws Exception {
        JsonObject nonce = new JsonObject();
        nonce.addProperty("PaymentMethodNonce", "tokencc_fixture_1111");
        post("/Api/Payment/PaymentMethod?accessToken=" + user.getAccessToken(), nonce);
    }

    /** The patient asks the reference doctor for a consultation; the room's id. */
    protected static long consultation(User patient) throws Exception {
        long doctorId = server.store.tokens.get(doctorToken());
        return post("/Api/Chat/Request?accessToken=" + patient.getAccessToken() + "&doctorId=" + doctorId,
                new JsonObject()).getAsJsonObject().get("ChatRoomId").getAsLong();
    }

    /** The doctor orders test packages in the room; the new assessment's id. */
    protected static String orderTests(long roomId, String... packageIds) throws Exception {
        JsonObject body = new JsonObject();
        JsonArray tests = new JsonArray();
        for (String id : packageIds) {
            JsonObject p = new JsonObject();
            p.addProperty("TestPackageId", id);
            tests.add(p);
        }
        body.add("TestList", tests);
        body.addProperty("Description", "Fasting from 10 pm");
        return post("/Api/TestAssessment/Create?accessToken=" + doctorToken() + "&chatRoomId=" + roomId, body)
                .getAsJsonObject().get("TestAssessmentId").getAsString();
    }
}
