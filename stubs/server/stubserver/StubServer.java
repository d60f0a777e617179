// 替身：应用连接的三个服务器，此处都无法获得——意见反馈服务器（/newTask）、导出服务器（/uploadMucaicaiji）
// 和应用自己的网站（示例应用安装包）。一个 JDK HttpServer 监听 127.0.0.1 的空闲端口；
// 运行和测试用 JVM 设置 http.proxyHost=127.0.0.1、http.proxyPort=端口（proxyHere()）把应用的请求都发到这里，应用的网址不变。
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    /** 表格的列：记录里的键和表头 */
    private static final String[][] COLUMNS = {{"long", "长度"}, {"width", "宽度"}, {"height", "厚度"},
            {"diameter", "直径"}, {"count", "数量"}, {"lifang", "材积(立方)"}, {"danjia", "单价"}, {"jine", "金额"}};

    /** /newTask 收到的意见（已解码的 content） */
    public final List<String> feedback = new CopyOnWriteArrayList<>();
    private final File dir;
    private final HttpServer server;
    private final AtomicInteger exports = new AtomicInteger();

    /** 在 dir 目录上起服务：GET 取其中的文件，导出的表格也写在这里 */
    public StubServer(File dir) throws IOException {
        this.dir = dir;
        // Port 0 takes a free port; proxyHere() reads back which.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/newTask", this::newTask);
        server.createContext("/uploadMucaicaiji", this::upload);
        // HttpServer picks the longest matching prefix, so "/" takes every path not under the two
        // above.
        server.createContext("/", this::file);
        server.start();
    }

    /** 本 JVM 之后的 HTTP 请求都经代理发到本服务器 */
    public void proxyHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void newTask(HttpExchange exchange) throws IOException {
        // Split the raw query before decoding, so an encoded & inside content stays in the text.
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            if (pair.startsWith("content=")) {
                feedback.add(URLDecoder.decode(pair.substring(8), "UTF-8"));
            }
        }
        send(exchange, 200, new byte[0]);
    }

    /** 请求体是 URL 编码的 {type, records: [...]}：每条记录写一行，答 fileUrl；读不了或写不成答 errMsg */
    private void upload(HttpExchange exchange) throws IOException {
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The whole body is one URL-encoded JSON object, so decode first, then parse.
            JSONArray records = new JSONObject(URLDecoder.decode(body, "UTF-8")).getJSONArray("records");
            String name = "mucai-" + exports.incrementAndGet() + ".xls";
            try (HSSFWorkbook book = new HSSFWorkbook(); OutputStream out = new FileOutputStream(new File(dir, name))) {
                Sheet sheet = book.createSheet("木材材积");
                Row head = sheet.createRow(0);
                for (int c = 0; c < COLUMNS.length; c++) {
                    head.createCell(c).setCellValue(COLUMNS[c][1]);
                }
                for (int r = 0; r < records.length(); r++) {
                    Row row = sheet.createRow(r + 1);
                    for (int c = 0; c < COLUMNS.length; c++) {
                        // optString gives an empty cell for a missing key; every value is written
                        // as text.
                        row.createCell(c).setCellValue(records.getJSONObject(r).optString(COLUMNS[c][0]));
                    }
                }
                book.write(out);
            }
            // Host is the name the app asked for, so this link comes back through the same proxy
            // to file().
            answer = "{\"fileUrl\": " + JSONObject.quote("http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + name) + "}";
        } catch (Exception e) {
            // Any failure, bad JSON included, still answers 200, with errMsg in place of fileUrl.
            answer = "{\"errMsg\": " + JSONObject.quote("导出失败：" + e.getMessage()) + "}";
        }
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(dir, exchange.getRequestURI().getPath());
        if (!exchange.getRequestMethod().equals("GET") || !file.isFile()) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        // An empty body needs length -1; 0 would make HttpServer send it chunked.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
