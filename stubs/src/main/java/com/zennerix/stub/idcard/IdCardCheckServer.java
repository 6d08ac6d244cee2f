/*
 * Stand-in for the ID-card check HTTP API that UserRealInfoCheckServiceImpl posts to
 * (POST apiUrl?idcard=..&name=.., header X-Bce-Signature: AppCode/..).
 * It answers from a small file of known people (classpath idcard/known-people.txt, lines "idcard,name"):
 * {"success":true,"data":{"result":N}} with 0 when name and number match, 1 when the number is known
 * under another name, 2 when the number is unknown.
 */
package com.zennerix.stub.idcard;

import cn.hutool.http.HttpUtil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 身份证实名校验接口的本地服务
 */
public class IdCardCheckServer {

    private static final Logger log = LoggerFactory.getLogger(IdCardCheckServer.class);

    private static final int DEFAULT_PORT = 18080;

    private static final String KNOWN_PEOPLE = "/idcard/known-people.txt";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 身份证号 -> 姓名
     */
    private final Map<String, String> knownPeople;

    private IdCardCheckServer(Map<String, String> knownPeople) {
        this.knownPeople = knownPeople;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        HttpServer server = start(port);
        log.info("身份证校验服务已启动,端口：{}", server.getAddress().getPort());
    }

    /**
     * 启动服务,所有路径均按校验接口应答
     * @param port 端口,0表示任取一个空闲端口
     * @return 已启动的服务
     */
    public static HttpServer start(int port) {
        IdCardCheckServer checkServer = new IdCardCheckServer(loadKnownPeople());
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/", checkServer::handle);
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, String> loadKnownPeople() {
        Map<String, String> people = new HashMap<>();
        try (InputStream in = IdCardCheckServer.class.getResourceAsStream(KNOWN_PEOPLE);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",", 2);
                if (parts.length == 2) {
                    people.put(parts[0].trim().toUpperCase(), parts[1].trim());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return people;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = HttpUtil.decodeParamMap(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
            String idCard = query.getOrDefault("idcard", "");
            String name = query.getOrDefault("name", "");
            int result = check(idCard, name);
            log.info("身份证校验结果：{}", result);
            Map<String, Object> body = new HashMap<>();
            body.put("success", true);
            body.put("data", Collections.singletonMap("result", result));
            reply(exchange, 200, body);
        } finally {
            exchange.close();
        }
    }

    /**
     * @return 0：姓名与身份证号一致,1：身份证号存在但姓名不一致,2：身份证号不存在
     */
    private int check(String idCard, String name) {
        String knownName = knownPeople.get(idCard.trim().toUpperCase());
        if (knownName == null) {
            return 2;
        }
        return knownName.equals(name.trim()) ? 0 : 1;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
