package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.eventtype.BuyGiftCardEvent;
import com.valmeza.aiyaya.ui.ExchangeGoodsListActivity;
import com.valmeza.aiyaya.ui.GiftCardDetailActivity;
import com.valmeza.aiyaya.ui.GiftCardListActivity;
import com.valmeza.aiyaya.ui.MineActivity;
import com.valmeza.aiyaya.ui.MineGiftCardDetailActivity;
import com.valmeza.aiyaya.ui.MineGiftCardListActivity;
import com.valmeza.aiyaya.ui.SubmitExchangeOrderActivity;
import com.valmeza.aiyaya.ui.UserPointDetailsActivity;
import com.valmeza.aiyaya.widget.Payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.idle;
import static com.valmeza.aiyaya.StartApp.laidOut;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.next;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The gift card and points job against the server stand-in: the card list shows a card on sale,
 * its details open, buying it stays unpaid (the user's cards stay as they were), the user's own
 * card opens, and exchanging goods takes the points once and is refused when they no longer suffice;
 * the used points list the exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardJobTest {

    @Test
    public void giftCardsStayUnpaidAndPointsExchangeDeducts() throws Exception {
        logIn("13800000031", "gift031");

        // The card list, from the user's page, and the details of the card tapped.
        Activity me = Robolectric.buildActivity(MineActivity.class).setup().get();
        me.findViewById(R.id.all_invite_free).performClick();
        Activity cards = next(me, GiftCardListActivity.class);
        RecyclerView list = cards.findViewById(R.id.list);
        assertTrue(waitFor(() -> row(list, "亲子故事课礼品卡") != null));
        row(list, "亲子故事课礼品卡").findViewById(R.id.iv_cover).performClick();
        Activity detail = next(cards, GiftCardDetailActivity.class);
        TextView price = detail.findViewById(R.id.tv_price);
        assertTrue(waitFor(() -> "¥50".equals(price.getText().toString())));
        assertEquals("亲子故事课礼品卡", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        // A count longer than an int holds is capped at 99. Buying two: an unpaid Alipay order;
        // asked about it, the server says it is not paid.
        EditText count = detail.findViewById(R.id.et_buy_number);
        count.setText("12345678901");
        assertEquals("99", count.getText().toString());
        count.setText("2");
        detail.findViewById(R.id.tv_btn_buy).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(StartApp.texts(confirm.getWindow().getDecorView()).toString().contains("100.0(2张卡)"));
        confirm.findViewById(R.id.tv_ok_confirm_dialog).performClick();
        idle();
        Thread.sleep(2100); // ToastUtils shows one toast per two seconds
        ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay).performClick();
        assertTrue(waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        EventBus.getDefault().post(new BuyGiftCardEvent(Payment.PAY_TYPE_ALIPAY));
        Thread.sleep(600);
        idle();
        assertEquals(null, Shadows.shadowOf(detail).getNextStartedActivity());

        // The user's cards: still only the seeded one, which opens with its number.
        Activity mine = Robolectric.buildActivity(MineGiftCardListActivity.class).setup().get();
        RecyclerView mineList = mine.findViewById(R.id.list);
        assertTrue(waitFor(() -> row(mineList, "亲子故事课礼品卡(未使用)") != null));
        assertEquals(1, mineList.getChildCount() - count(mineList));
        assertTrue(StartApp.texts(row(mineList, "亲子故事课礼品卡(未使用)")).contains("NO.GC70100019001"));
        row(mineList, "亲子故事课礼品卡(未使用)").findViewById(R.id.iv_cover).performClick();
        Activity card = next(mine, MineGiftCardDetailActivity.class);
        TextView number = card.findViewById(R.id.tv_gcnumber);
        assertTrue(waitFor(() -> "GC70100019001".equals(number.getText().toString())));

        // Exchanging the 100-point goods with 150 points; a second try on the same list is refused.
        Activity goods = Robolectric.buildActivity(ExchangeGoodsListActivity.class).setup().get();
        RecyclerView goodsList = goods.findViewById(R.id.list);
        assertTrue(waitFor(() -> row(goodsList, "卡通贴纸一套") != null));
        exchange(goods, goodsList);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && StartApp.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您兑换成功")));
        Thread.sleep(2100); // ToastUtils shows one toast per two seconds
        exchange(goods, goodsList);
        assertTrue(waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast())));
        // Opened again, the list has the 50 points left: the goods ask for more.
        Activity again = Robolectric.buildActivity(ExchangeGoodsListActivity.class).setup().get();
        RecyclerView againList = again.findViewById(R.id.list);
        assertTrue(waitFor(() -> row(againList, "卡通贴纸一套") != null));
        row(againList, "卡通贴纸一套").findViewById(R.id.btn_go_exchange).performClick();
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("积分不够"));
        // The points records: none earned, and the used points list the exchange.
        Activity points = Robolectric.buildActivity(UserPointDetailsActivity.class).setup().get();
        assertTrue(waitFor(() -> points.findViewById(R.id.error_new_layout).isShown()));
        click(points, R.id.tv_usedpoints);
        RecyclerView used = points.findViewById(R.id.list);
        assertTrue(waitFor(() -> used.isShown() && row(used, "兑换卡通贴纸一套") != null));
    }

    /** Taps the 100-point goods, confirms, and submits the order screen it opens. */
    private static void exchange(Activity goods, RecyclerView list) throws Exception {
        row(list, "卡通贴纸一套").findViewById(R.id.btn_go_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_confirm_dialog).performClick();
        idle();
        Activity submit = next(goods, SubmitExchangeOrderActivity.class);
        submit.findViewById(R.id.btn_submit_order).performClick();
    }

    /** The row of list showing text, after laying the list out. */
    private static View row(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The rows of list that show no card number (header, footer). */
    private static int count(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).stream().noneMatch(t -> t.startsWith("NO."))) n++;
        }
        return n;
    }
}
