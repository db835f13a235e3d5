/*
 * Drives the invoice form through its record picker and checks what reaches the stub backend. pick
 * opens ConsumeRecordActivity from the form, ticks rows or select-all on one tab, confirms, and
 * hands the picker's result back with receiveResult, so the form's total can be checked. fill and
 * submit then complete the form. The main test submits two invoices, reads them back through
 * RecordRoutes while holding the backend's lock, and reopens the picker to see those records
 * marked and no longer selectable. A second test checks that the form refuses an empty company and
 * a short phone number.
 */
package cn.talrolor.cdb.modules.account;

import static cn.talrolor.cdb.TestEnv.click;
import static cn.talrolor.cdb.TestEnv.page;
import static cn.talrolor.cdb.TestEnv.rows;
import static cn.talrolor.cdb.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.car.ConsumeRecordActivity;
import cn.talrolor.cdb.modules.car.ParkingRecordsTest;
import stubserver.Backend;
import stubserver.RecordRoutes;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    /** Fills the form's fields after the title, with this phone number. */
    private static void fill(InvoiceActivity a, String phone) {
        // The two arrays are paired by index and must keep the same length and order; the last
        // field always gets the phone passed in.
        int[] ids = {R.id.etRatepayerRId, R.id.etBankName, R.id.etAccount, R.id.etAddress, R.id.etPhone};
        String[] texts = {"91350200MA2XXXXX0X", "中国工商银行", "6222020200000000000", "厦门市思明区", phone};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(texts[i]);
        }
    }

    /** Opens the record picker of the form, picks with the tab's OK, and hands the choice back. */
    private static void pick(InvoiceActivity a, int tab, int... rows) {
        click(a.findViewById(R.id.tvSelectRecord));
        Intent intent = shadowOf(a).getNextStartedActivity();
        ConsumeRecordActivity records = Robolectric.buildActivity(ConsumeRecordActivity.class, intent).setup().get();
        // The row count passed to rows is 3 on tab 0 and 2 on any other tab.
        RecyclerView list = rows(records, tab, tab == 0 ? 3 : 2);
        for (int row : rows) {
            click(list.getChildAt(row).findViewById(R.id.cbLocation));
        }
        // With no rows given, select-all is clicked instead, so pick(a, 0) takes every record on
        // tab 0.
        if (rows.length == 0) {
            click(page(records, tab).findViewById(R.id.cbAll));
        }
        click(page(records, tab).findViewById(R.id.btnSure));
        // The picker's own result code and intent are passed back, as the system would do when the
        // picker finishes.
        shadowOf(a).receiveResult(intent, shadowOf(records).getResultCode(), shadowOf(records).getResultIntent());
    }

    private static void submit(InvoiceActivity a, String company) {
        ((EditText) a.findViewById(R.id.etCompany)).setText(company);
        click(a.findViewById(R.id.btnSubmit));
    }

    @Test
    public void anInvoiceCoversThePickedRecordsAndMarksThemInvoiced() {
        Backend backend = TestEnv.backend();
        TestEnv.signIn(ParkingRecordsTest.PHONE);
        // all temporary records, for a company
        InvoiceActivity a = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        // All three temporary records together are expected to total 53.00.
        pick(a, 0);
        assertEquals("¥53.00", text(a.getWindow().getDecorView(), R.id.tvMoney));
        fill(a, "13800000003");
        submit(a, "某某科技有限公司");
        TestEnv.await(a::isFinishing);
        assertEquals("提交成功,等待审核", ShadowToast.getTextOfLatestToast());
        // the newest monthly card, for a person
        a = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        // Only row 0 of the monthly tab is picked, so the form is expected to show its 90.00
        // alone.
        pick(a, 1, 0);
        assertEquals("¥90.00", text(a.getWindow().getDecorView(), R.id.tvMoney));
        click(a.findViewById(R.id.rdbPersonal));
        fill(a, "13800000003");
        submit(a, "王五");
        TestEnv.await(a::isFinishing);

        List<RecordRoutes.Invoice> invoices;
        // Holding the backend's monitor keeps these reads from interleaving with any code that
        // locks the same object.
        synchronized (backend) {
            invoices = RecordRoutes.invoices(backend);
            assertEquals(2, invoices.size());
            assertEquals(new BigDecimal("53.00"), invoices.get(0).money);
            // The first invoice is expected to have type "2", order type "0" and three order ids,
            // one for each record picked on tab 0.
            assertEquals(Arrays.asList("2", "0", 3), Arrays.asList(invoices.get(0).type, invoices.get(0).orderType,
                    invoices.get(0).orderIds.size()));
            // The second invoice carries the personal title "王五", with type "1" and order type
            // "1".
            assertEquals(Arrays.asList("王五", "1", "1"), Arrays.asList(invoices.get(1).title, invoices.get(1).type,
                    invoices.get(1).orderType));
        }
        // the picker now shows them invoiced and no longer lets them be picked
        a = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        click(a.findViewById(R.id.tvSelectRecord));
        ConsumeRecordActivity records = Robolectric.buildActivity(ConsumeRecordActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // Row 0 of the monthly tab is the card invoiced above, so it shows the invoice mark and
        // its checkbox is disabled.
        View row = rows(records, 1, 2).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgInvoice).getVisibility());
        assertFalse(row.findViewById(R.id.cbLocation).isEnabled());
        // select-all leaves the invoiced one out
        click(page(records, 1).findViewById(R.id.cbAll));
        assertEquals("1次消费共30.00元", text(page(records, 1), R.id.tvPayMoney));
        rows(records, 0, 3);
        click(page(records, 0).findViewById(R.id.cbAll));
        // All three temporary records were invoiced, so select-all on tab 0 counts 0 records and
        // 0.00.
        assertEquals("0次消费共0.00元", text(page(records, 0), R.id.tvPayMoney));
    }

    @Test
    public void formRefusesAnEmptyCompanyAndABadPhone() {
        InvoiceActivity a = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        // Submitted with nothing filled in, the form is expected to answer with the company name
        // toast.
        submit(a, "");
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        // "0592123" has only seven digits, and the form is expected to refuse it as a contact
        // phone.
        fill(a, "0592123");
        submit(a, "某某科技有限公司");
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        // Neither refusal may close the form.
        assertFalse(a.isFinishing());
    }
}
