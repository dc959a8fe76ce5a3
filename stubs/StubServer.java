/*
 * A stand-in for the outside servers the middleware calls, for local runs and tests. It answers from the
 * files in stubs/data: weather.txt, movies.txt, posters/, xmltv/ (where @{N} becomes today 00:00 UTC + N minutes).
 *
 * Run: java stubs/StubServer.java <port>   (port defaults to 8099)
 * Keys: env STUB_OWM_KEY (default stub-owm-key), env STUB_TMDB_KEY (default stub-tmdb-key).
 *
 * OpenWeatherMap, also as HTTP proxy for api.openweathermap.org (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>):
 *   GET /data/2.5/find?q=&type=like&appid=        cities whose name contains q
 *   GET /data/2.5/forecast?id=&appid=&units=      3-hour forecast; units standard, metric or imperial
 * Movie database, TMDB v3 (API base http://127.0.0.1:<port>/3, images http://127.0.0.1:<port>/t/p/original):
 *   GET /3/find/{imdb id}?api_key=&external_source=imdb_id
 *   GET /3/movie/{tmdb id}?api_key=&append_to_response=credits
 *   GET /t/p/{size}/{file}                        poster image
 * XMLTV EPG sources: GET /xmltv/{name}.xml
 * GET /health answers "ok".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class StubServer {

    private static final String OWM_KEY = System.getenv().getOrDefault("STUB_OWM_KEY", "stub-owm-key");
    private static final String TMDB_KEY = System.getenv().getOrDefault("STUB_TMDB_KEY", "stub-tmdb-key");
    private static final Path DATA = Path.of(System.getProperty("jdk.launcher.sourcefile", "stubs/StubServer.java"))
            .toAbsolutePath().getParent().resolve("data");
    private static final byte[] NOT_FOUND = "not found".getBytes(StandardCharsets.UTF_8);
    private static final Pattern FILE_NAME = Pattern.compile("[\\w-]+\\.\\w+");
    private static final Pattern TIME_OFFSET = Pattern.compile("@\\{(-?\\d+)}");
    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss '+0000'");
    private static final DateTimeFormatter DT_TXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // Data file lines split on '|', grouped by their first field (the record type)
    private static final Map<String, List<String[]>> weather = load("weather.txt");
    private static final Map<String, List<String[]>> movies = load("movies.txt");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("StubServer listening on port " + port + ", data in " + DATA);
    }

    /** Dispatches by path only, so proxy-form requests (absolute URI) are answered too. */
    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/health")) {
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/data/2.5/")) {
                weather(exchange, path.substring("/data/2.5/".length()), query);
            } else if (path.startsWith("/3/")) {
                movieDatabase(exchange, path.substring("/3/".length()).split("/"), query);
            } else if (path.startsWith("/t/p/")) {
                sendFile(exchange, path.substring("/t/p/".length()).split("/"), "posters", "image/png");
            } else if (path.startsWith("/xmltv/")) {
                sendFile(exchange, new String[] {"", path.substring("/xmltv/".length())}, "xmltv", "application/xml");
            } else {
                send(exchange, 404, "text/plain", NOT_FOUND);
            }
        }
    }

    private static void weather(HttpExchange exchange, String endpoint, Map<String, String> query) throws IOException {
        String units = query.getOrDefault("units", "standard");
        long slot = (Instant.now().getEpochSecond() / 10800 + 1) * 10800;
        String[] city = row(weather, "city", query.get("id"));
        if (!OWM_KEY.equals(query.get("appid"))) {
            sendJson(exchange, 401, "{\"cod\":401, \"message\": \"Invalid API key. "
                    + "Please see https://openweathermap.org/faq#error401 for more info.\"}");
        } else if (endpoint.equals("find") && query.getOrDefault("q", "").isBlank()) {
            sendJson(exchange, 400, "{\"cod\":\"400\",\"message\":\"Nothing to geocode\"}");
        } else if (endpoint.equals("find")) {
            String name = query.get("q").trim().toLowerCase(Locale.ROOT);
            List<String> found = new ArrayList<>();
            for (String[] match : rows(weather, "city")) {
                if (match[2].toLowerCase(Locale.ROOT).contains(name)) {
                    // A city found by name gets the weather of its first data point in the file.
                    // OpenWeatherMap's find search reports the current weather instead.
                    String[] now = rows(weather, "point").stream().filter(point -> point[1].equals(match[1])).findFirst().get();
                    found.add("{\"id\":" + match[1] + ",\"name\":" + quote(match[2]) + ",\"coord\":" + coord(match)
                            + "," + point(match, now, slot, units) + ",\"sys\":{\"country\":" + quote(match[3]) + "}}");
                }
            }
            sendJson(exchange, 200, "{\"message\":\"like\",\"cod\":\"200\",\"count\":" + found.size()
                    + ",\"list\":" + found + "}");
        } else if (endpoint.equals("forecast") && city != null) {
            List<String> list = new ArrayList<>();
            for (String[] point : rows(weather, "point")) {
                if (point[1].equals(city[1])) {
                    Instant time = Instant.ofEpochSecond(slot + Long.parseLong(point[2]) * 3600);
                    list.add("{" + point(city, point, slot, units)
                            + ",\"dt_txt\":\"" + DT_TXT.format(time.atZone(ZoneOffset.UTC)) + "\"}");
                }
            }
            sendJson(exchange, 200, "{\"cod\":\"200\",\"message\":0,\"cnt\":" + list.size() + ",\"list\":" + list
                    + ",\"city\":{\"id\":" + city[1] + ",\"name\":" + quote(city[2]) + ",\"coord\":" + coord(city)
                    + ",\"country\":" + quote(city[3]) + "}}");
        } else {
            sendJson(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
        }
    }

    /** dt, main, weather and wind of a data point (point|city|hours|kelvin|condition|humidity|pressure|speed|deg). */
    private static String point(String[] city, String[] point, long slot, String units) {
        long dt = slot + Long.parseLong(point[2]) * 3600;
        double kelvin = Double.parseDouble(point[3]);
        double temperature = switch (units) {
            case "metric" -> kelvin - 273.15;
            case "imperial" -> (kelvin - 273.15) * 9 / 5 + 32;
            default -> kelvin;
        };
        double windSpeed = Double.parseDouble(point[7]) * (units.equals("imperial") ? 2.23694 : 1);
        String[] condition = row(weather, "condition", point[4]);
        // Day or night for the icon is estimated from the hour at the city's longitude, at one
        // hour per 15 degrees, with day running from 6 to 18. For example, longitude 30 adds 2
        // hours. OpenWeatherMap chooses the suffix from the real sunrise and sunset.
        long localHour = Math.floorMod(dt / 3600 + Math.round(Double.parseDouble(city[5]) / 15), 24);
        String temp = String.valueOf(Math.round(temperature * 100) / 100.0);
        // temp_min and temp_max always repeat temp here, while OpenWeatherMap reports its own
        // minimum and maximum for each entry.
        return "\"dt\":" + dt + ",\"main\":{\"temp\":" + temp + ",\"temp_min\":" + temp + ",\"temp_max\":" + temp
                + ",\"pressure\":" + point[6] + ",\"humidity\":" + point[5] + "},\"weather\":[{\"id\":" + condition[1]
                + ",\"main\":" + quote(condition[2]) + ",\"description\":" + quote(condition[3]) + ",\"icon\":\""
                + condition[4] + (localHour >= 6 && localHour < 18 ? "d" : "n") + "\"}],\"wind\":{\"speed\":"
                + Math.round(windSpeed * 100) / 100.0 + ",\"deg\":" + point[8] + "}";
    }

    private static String coord(String[] city) {
        return "{\"lat\":" + city[4] + ",\"lon\":" + city[5] + "}";
    }

    private static void movieDatabase(HttpExchange exchange, String[] parts, Map<String, String> query) throws IOException {
        String[] movie = parts.length == 2 && parts[0].equals("movie") ? row(movies, "movie", parts[1]) : null;
        if (!TMDB_KEY.equals(query.get("api_key"))) {
            sendJson(exchange, 401, "{\"status_code\":7,\"status_message\":"
                    + "\"Invalid API key: You must be granted a valid key.\",\"success\":false}");
        } else if (parts.length == 2 && parts[0].equals("find")) {
            List<String> results = new ArrayList<>();
            for (String[] match : rows(movies, "movie")) {
                if (match[2].equals(parts[1]) && "imdb_id".equals(query.get("external_source"))) {
                    results.add("{" + movieFields(match) + ",\"genre_ids\":[" + match[8] + "]}");
                }
            }
            sendJson(exchange, 200, "{\"movie_results\":" + results + ",\"person_results\":[],\"tv_results\":[]}");
        } else if (movie != null) {
            List<String> genres = new ArrayList<>();
            for (String genreId : movie[8].split(",")) {
                genres.add("{\"id\":" + genreId + ",\"name\":" + quote(row(movies, "genre", genreId)[2]) + "}");
            }
            String json = "{" + movieFields(movie) + ",\"imdb_id\":" + quote(movie[2]) + ",\"runtime\":" + movie[6]
                    + ",\"genres\":" + genres;
            if (List.of(query.getOrDefault("append_to_response", "").split(",")).contains("credits")) {
                List<String> cast = new ArrayList<>();
                List<String> crew = new ArrayList<>();
                for (String[] person : rows(movies, "cast")) {
                    if (person[1].equals(movie[1])) {
                        cast.add("{\"id\":" + person[2] + ",\"name\":" + quote(person[3]) + ",\"character\":" + quote(person[4])
                                + ",\"order\":" + cast.size() + "}");
                    }
                }
                for (String[] person : rows(movies, "crew")) {
                    if (person[1].equals(movie[1])) {
                        crew.add("{\"id\":" + person[2] + ",\"name\":" + quote(person[3]) + ",\"job\":" + quote(person[4])
                                + ",\"department\":" + quote(person[5]) + "}");
                    }
                }
                json += ",\"credits\":{\"id\":" + movie[1] + ",\"cast\":" + cast + ",\"crew\":" + crew + "}";
            }
            sendJson(exchange, 200, json + "}");
        } else {
            sendJson(exchange, 404, "{\"status_code\":34,\"status_message\":"
                    + "\"The resource you requested could not be found.\",\"success\":false}");
        }
    }

    /** movie|tmdb id|imdb id|title|original title|release date|runtime|poster file|genre ids|overview */
    private static String movieFields(String[] movie) {
        return "\"id\":" + movie[1] + ",\"title\":" + quote(movie[3]) + ",\"original_title\":" + quote(movie[4])
                + ",\"overview\":" + quote(movie[9]) + ",\"release_date\":" + quote(movie[5])
                + ",\"poster_path\":" + quote("/" + movie[7]);
    }

    /** Serves data/{folder}/{file} for a path of two parts ending in that file, rendering XMLTV times; else 404. */
    private static void sendFile(HttpExchange exchange, String[] parts, String folder, String contentType) throws IOException {
        String extension = folder.equals("xmltv") ? ".xml" : ".png";
        boolean valid = parts.length == 2 && parts[1].endsWith(extension) && FILE_NAME.matcher(parts[1]).matches();
        Path file = valid ? DATA.resolve(folder).resolve(parts[1]) : null;
        if (file == null || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", NOT_FOUND);
        } else if (folder.equals("xmltv")) {
            ZonedDateTime today = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC);
            String document = TIME_OFFSET.matcher(Files.readString(file))
                    .replaceAll(match -> XMLTV_TIME.format(today.plusMinutes(Long.parseLong(match.group(1)))));
            send(exchange, 200, contentType, document.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, contentType, Files.readAllBytes(file));
        }
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            json.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return json.append('"').toString();
    }

    private static List<String[]> rows(Map<String, List<String[]>> data, String type) {
        return data.getOrDefault(type, List.of());
    }

    /** The row of a type whose second field (its id) is the key, or null. */
    private static String[] row(Map<String, List<String[]>> data, String type, String key) {
        return rows(data, type).stream().filter(fields -> fields[1].equals(key)).findFirst().orElse(null);
    }

    private static Map<String, List<String[]>> load(String fileName) {
        Map<String, List<String[]>> data = new HashMap<>();
        try {
            for (String line : Files.readAllLines(DATA.resolve(fileName))) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    String[] fields = line.split("\\|");
                    data.computeIfAbsent(fields[0], type -> new ArrayList<>()).add(fields);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return data;
    }
}
