package com.zaldalio.mucai;

import static com.zaldalio.mucai.CalcActivityTest.add;
import static com.zaldalio.mucai.CalcActivityTest.menu;
import static com.zaldalio.mucai.CalcActivityTest.open;
import static com.zaldalio.mucai.CalcActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.zaldalio.mucai.util.FileUtil;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** 意见反馈、导出、下载示例应用，对着 stubs/server 的替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * stopServer clears the http proxy properties, so later tests do not route through a stopped
     * server.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(folder.getRoot());
        server.proxyHere();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** 等后台工作，其间让主线程处理消息 */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1500 times at 10 ms each, about 15 s. Idling the main looper lets callbacks
        // posted from background threads, such as toasts, run.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1500);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void suggestion() throws Exception {
        SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        EditText opinion = activity.findViewById(R.id.embedded_text_editor);
        EditText contact = activity.findViewById(R.id.contact_editor);
        // An empty opinion is refused first, then an empty contact, both before any request is
        // sent.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入你的宝贵意见", ShadowToast.getTextOfLatestToast());
        opinion.setText("导出能加上树种 & 产地");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入你的联系方式", ShadowToast.getTextOfLatestToast());
        contact.setText("QQ 10000002");

        // With no server the submit fails, shows a toast and keeps the screen open for another
        // try.
        server.stop(); // 没有服务器应答
        activity.findViewById(R.id.submit).performClick();
        waitForToast("提交失败");
        assertTrue(!activity.isFinishing());

        // A fresh server on the same folder, with the proxy properties set again for it.
        server = new StubServer(folder.getRoot());
        server.proxyHere();
        activity.findViewById(R.id.submit).performClick();
        waitForToast("提交成功");
        // Opinion and contact arrive joined by one space, and the & must come through intact.
        assertEquals("导出能加上树种 & 产地 QQ 10000002", server.feedback.get(0));
        assertTrue(activity.isFinishing());
        // The contact text must not appear in any log message.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(item -> String.valueOf(item.msg).contains("10000002")));
    }

    /** 导出后等 FileActivity 打开，返回其中表格的行 */
    static String[] export(Activity activity) throws Exception {
        menu(activity, "导出");
        // Export runs in the background and ends by starting FileActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileActivity.class.getName(), intent.getComponent().getClassName());
        File file = new File(intent.getStringExtra("URL"));
        // The file must be written straight into the root cache directory.
        assertEquals(new File(FileUtil.getRootCacheDir()), file.getParentFile());
        FileActivity screen = Robolectric.buildActivity(FileActivity.class, intent).setup().get();
        assertEquals(file.getName(), text(screen, R.id.file_name));
        screen.findViewById(R.id.file_open).performClick();
        // Open and share are wrapped in chooser intents, and the real intent is in EXTRA_INTENT.
        Intent view = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(file.getPath(), view.getData().getPath());
        screen.findViewById(R.id.file_share).performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(file.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file))) {
            Sheet sheet = book.getSheetAt(0);
            // Row 0 is the header. getLastRowNum is the last zero-based index, so it equals the
            // number of data rows.
            String[] rows = new String[sheet.getLastRowNum()];
            for (int r = 1; r <= rows.length; r++) {
                StringBuilder sb = new StringBuilder();
                // Reads eight columns as strings, so empty values must be present as empty-string
                // cells.
                for (int c = 0; c < 8; c++) {
                    sb.append(sheet.getRow(r).getCell(c).getStringCellValue()).append('|');
                }
                rows[r - 1] = sb.toString();
            }
            return rows;
        }
    }

    @Test
    public void exportFromLogCalculatorAndJuCai() throws Exception {
        CalcActivity calc = open(CalcActivity.class, "yuanmu_2013", "原木");
        menu(calc, "导出");
        // An empty list is refused locally without any request.
        assertEquals("没有数据，无法导出", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.long_editor, R.id.diameter_editor, R.id.count_editor, R.id.price_editor};
        add(calc, fields, "4", "20", "2", "500");
        add(calc, fields, "2", "10", "1", "");
        // Newest row first. The columns are length, width, height, diameter, count, volume, price
        // and total; an unpriced row totals 0.
        assertArrayEquals(new String[]{"2|||10|1|0.019||0|", "4|||20|2|0.32|500|160|"}, export(calc));

        JuCaiActivity jucai = open(JuCaiActivity.class, "jumu", "锯材");
        add(jucai, new int[]{R.id.long_editor, R.id.width_editor, R.id.height_editor, R.id.count_editor, R.id.dui_editor, R.id.price_editor},
                "4", "100", "50", "10", "2", "1000");
        // The count column is pieces × piles: 10 × 2 = 20.
        assertArrayEquals(new String[]{"4|100|50||20|0.4|1000|400|"}, export(jucai));

        folder.delete(); // 服务器写不了表格，答 errMsg
        menu(jucai, "导出");
        // The toast is this prefix followed by the server's message, so only the prefix is
        // checked.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("导出失败："));
    }

    @Test
    @Config(shadows = RecordingNotificationManager.class)
    public void downloadSampleApp() throws Exception {
        MainActivity activity = MainActivityTest.startAgreed();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        activity.findViewById(R.id.download_layout).performClick();
        // There is no apk on the server yet, so the download stops and notification 100 reports
        // the pause.
        assertEquals("正在下载示例应用...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shadowOf(manager).getNotification(100) != null);
        assertEquals("示例应用下载已暂停", shadowOf(manager).getNotification(100).tickerText);

        // 1 MiB of seeded random bytes, so the saved file can be compared byte for byte.
        byte[] apk = new byte[1 << 20];
        new Random(7).nextBytes(apk);
        new File(folder.getRoot(), "mobile").mkdir();
        Files.write(new File(folder.getRoot(), "mobile/mucai.apk").toPath(), apk);
        activity.findViewById(R.id.download_layout).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FileUtil.getAPPFullName(), install.getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(new File(FileUtil.getAPPFullName()).toPath()));
        // Notification 100 is cancelled once the download finishes.
        assertEquals(null, shadowOf(manager).getNotification(100));
        Notification last = RecordingNotificationManager.posted.get(RecordingNotificationManager.posted.size() - 1);
        assertEquals(apk.length, last.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(apk.length, last.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals("100%", last.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // More than two posts shows that progress was reported between start and finish.
        assertTrue(RecordingNotificationManager.posted.size() > 2);
    }

    /** 记下发出的每条通知 */
    @Implements(NotificationManager.class)
    public static class RecordingNotificationManager extends ShadowNotificationManager {
        /**
         * Copy-on-write because notifications may be posted from the download thread while the
         * test reads the list.
         */
        static final List<Notification> posted = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            posted.add(notification);
            super.notify(tag, id, notification);
        }
    }
}
