/*
 * Stand-in for Amazon S3, which can't be had: a small S3-compatible HTTP server (the JDK's
 * com.sun.net.httpserver) with path-style addresses, http://host:port/<bucket>/<key>. PUT stores
 * an object as a file under <folder>/<bucket>/<key> (aws-chunked bodies are unwrapped), GET and
 * HEAD serve it back with its Last-Modified time, DELETE removes it. Answers carry the object's
 * MD5 as its ETag, as S3 does.
 * The app's S3 client goes to it when the setting Utils.S3_ENDPOINT_PROPERTY names its address.
 * Run: java -cp target/classes com.belreto.backend.S3Stub [port] [folder]
 */
package com.belreto.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public class S3Stub {
    private final HttpServer server;
    private final File folder;

    private S3Stub(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server; port 0 takes a free port. */
    public static S3Stub start(int port, File folder) throws IOException {
        return new S3Stub(port, folder);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
        File folder = new File(args.length > 1 ? args[1] : "s3-objects");
        System.out.println("S3 stand-in on http://127.0.0.1:" + start(port, folder).port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored object, or null. */
    public File object(String bucket, String key) {
        File file = new File(folder, bucket + File.separator + key);
        return file.isFile() ? file : null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Only the decoded path is used, so query parameters such as those for listing, versions
        // or multipart uploads are ignored, and no signature is checked, whereas S3 acts on them
        // and rejects unsigned or badly signed requests.
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        File file = new File(folder, path.substring(1));
        byte[] body = new byte[0];
        int status = 200;
        switch (exchange.getRequestMethod()) {
            case "PUT":
                byte[] data = readAll(exchange.getRequestBody());
                String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
                String hash = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
                if ((encoding != null && encoding.contains("aws-chunked")) || (hash != null && hash.startsWith("STREAMING-"))) {
                    data = unchunk(data);
                }
                file.getParentFile().mkdirs();
                // Any bucket is accepted and made as a folder, and the Content-Type and x-amz-meta
                // headers sent are not kept, whereas S3 answers NoSuchBucket for an unknown
                // bucket.
                Files.write(file.toPath(), data);
                exchange.getResponseHeaders().add("ETag", "\"" + md5(data) + "\"");
                break;
            case "GET":
            case "HEAD":
                if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                    exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
                    // A Range header is ignored and the whole object comes with 200, where S3
                    // answers 206 with the range; the type is always application/octet-stream, not
                    // the one stored at upload.
                    exchange.getResponseHeaders().add("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                            Instant.ofEpochMilli(file.lastModified()).atZone(ZoneOffset.UTC)));
                    exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                } else {
                    status = 404;
                    body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                            + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().add("Content-Type", "application/xml");
                }
                break;
            case "DELETE":
                file.delete();
                status = 204;
                break;
            default:
                status = 405;
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
        }
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The payload of an aws-chunked body: "<hex size>;chunk-signature=...\r\n<data>\r\n" until size 0. */
    private static byte[] unchunk(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < data.length) {
            int lineEnd = i;
            while (lineEnd + 1 < data.length && !(data[lineEnd] == '\r' && data[lineEnd + 1] == '\n')) {
                lineEnd++;
            }
            String header = new String(data, i, lineEnd - i, StandardCharsets.US_ASCII);
            int semicolon = header.indexOf(';');
            int size = Integer.parseInt((semicolon < 0 ? header : header.substring(0, semicolon)).trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(data, lineEnd + 2, size);
            i = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
