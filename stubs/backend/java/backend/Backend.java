// Stand-in for the app's backend, which cannot be had: its data (kept in memory) and the work of every endpoint.
// Categories and subscription plans come from catalog.json; everything else is made through the endpoints.
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class Backend {
    private static final String UPLOADS = "http://backend.example/uploads/";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern TIME = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T]+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");
    private static final List<String> TYPES = Arrays.asList("customer", "personal", "business");
    private static final String[] PROFILE = {"first_name", "last_name", "userEmail", "contact_number",
        "home_address", "city", "state", "country", "zipcode", "passport", "license", "device_token"};
    private static final String[] IMAGES = {"profile_image", "passport_image_front", "passport_image_back",
        "license_image_front", "license_image_back", "business_licence_image"};
    private static final String[] USER = {"_id", "username", "user_type", "first_name", "last_name", "home_address",
        "contact_number", "userEmail", "city", "state", "country", "zipcode", "passport", "license", "latitude",
        "longitude", "device_token", "profile_image", "passport_image_front", "passport_image_back",
        "license_image_front", "license_image_back", "business_licence_image", "business_licence_number"};
    private static final String[] SERVICE = {"_id", "serviceName", "cost", "costadults", "costsenior", "time", "image",
        "homeserviceavailability", "categoryName", "providerName", "chargetaken", "rating"};
    private static final String[] ORDER = {"username", "serviceName", "providerName", "provideremail",
        "providercontact", "providerstoreAddress", "providerstoreLocation", "orderprice", "orderstarttime",
        "orderendtime", "homerequest", "customeremail", "customercontact", "customerAddress"};
    private static final String[] WORKER = {"_id", "username", "wfirstname", "wlastname", "email", "phone", "image",
        "providerName"};
    private static final String[] PRODUCT = {"_id", "type", "price", "quantity", "image", "providerusername"};
    private static final String[] PLAN = {"typeofSubscription", "nameofSubscription", "MonthlyCharge", "noOfVideo",
        "noOfAdvert", "noOfImageAllowed", "noOfWorkers"};

    final List<String> outbox = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    boolean echo;
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final List<Map<String, Object>> plans = new ArrayList<>();
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<Map<String, Object>> workers = new ArrayList<>();
    private final List<Map<String, Object>> services = new ArrayList<>();
    private final List<Map<String, Object>> products = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> invoices = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int ids;

    @SuppressWarnings("unchecked")
    Backend(Path catalog) throws IOException {
        Map<String, Object> c = (Map<String, Object>) Json.parse(Files.readString(catalog));
        for (Object o : (List<Object>) c.get("categories")) {
            Map<String, Object> in = (Map<String, Object>) o;
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("_id", id());
            cat.put("username", "admin");
            cat.put("category_id", in.get("category_id"));
            cat.put("category_list", in.get("category_list"));
            cat.put("status", "1");
            cat.put("categoryImage", store(placeholder((String) in.get("color"))));
            cat.put("service_charge", in.get("service_charge"));
            categories.add(cat);
        }
        for (Object o : (List<Object>) c.get("plans")) plans.add(pick((Map<String, Object>) o, PLAN));
    }

    synchronized Map<String, Object> handle(String path, Map<String, Object> p) {
        switch (path) {
            case "customerregistration": return register(p);
            case "customerlogin": return login(p);
            case "workerlogin": return workerLogin(p);
            case "forgotpass": return forgotPassword(p);
            case "changepass": return changePassword(p);
            case "changepassworker": return changeWorkerPassword(p);
            case "updateProfile": return updateProfile(p);
            case "upgradeuser": return upgrade(p);
            case "category_list": return reply("1", "Categories", categories);
            case "providercategories": return providerCategories(p);
            case "search": return search(p);
            case "filterProviderList": return filter(p);
            case "service_list_person": return serviceList(p);
            case "addservicelist": return addService(p);
            case "products_list_person": return productList(p);
            case "braidingattachment": return addProduct(p);
            case "getsubscriptiontypes": return reply("1", "Subscription types", plans);
            case "savesubscriptioninvoice": return saveInvoice(p);
            case "customersorders": return placeOrder(p);
            case "orderHistory": return orderList(p, "username", "No orders found");
            case "orderHistoryProvider": return orderList(p, "providerName", "No orders found");
            case "orderHistoryWorker": return workerOrders(p);
            case "allbookings": return allBookings(p);
            case "timeslots": return timeSlots(p);
            case "addworker": return addWorker(p);
            case "workerslist": return workerList(p);
            case "workersorders": return assign(p);
            case "sendverificationmessage": return sendCode(p);
            case "updateorderstatus": return complete(p);
            case "userPhoneNo": return phoneMatches(p);
            case "customerChat": return post(p, "customer");
            case "providerchat": return post(p, "provider");
            case "getcustomerChat": return conversation(p);
            case "messagelist": return conversations(p);
            default: return reply("0", "Unknown endpoint " + path);
        }
    }

    // ---- accounts

    private Map<String, Object> register(Map<String, Object> p) {
        String email = str(p, "userEmail");
        if (email == null || str(p, "first_name") == null) return reply("0", "First name and e-mail address are required");
        String type = or(str(p, "user_type"), "customer").toLowerCase(Locale.ROOT);
        if (!TYPES.contains(type)) return reply("0", "Unknown user type " + type);
        for (Map<String, Object> u : users) {
            if (email.equalsIgnoreCase((String) u.get("userEmail"))) return reply("0", "This e-mail address is already registered");
        }
        String base = email.split("@")[0].toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._]", "");
        if (base.isEmpty()) base = "user";
        String name = base;
        for (int n = 2; user(name) != null || worker(name) != null; n++) name = base + n;
        String pass = password();
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("_id", id());
        u.put("username", name);
        u.put("password", pass);
        u.put("user_type", type);
        for (String k : PROFILE) u.put(k, or(str(p, k), ""));
        u.put("latitude", coordinate(str(p, "latitude")));
        u.put("longitude", coordinate(str(p, "longitude")));
        u.put("business_licence_number", or(str(p, "businessLicense"), ""));
        u.put("categories", strings(p.get("category_list")));
        u.put("profile_image", or(image(str(p, "photo")), ""));
        for (int i = 1; i < IMAGES.length; i++) u.put(IMAGES[i], or(image(str(p, IMAGES[i])), ""));
        users.add(u);
        return reply("1", "Registration successful. User name: " + name + " Password: " + pass, userJson(u, pass));
    }

    private Map<String, Object> login(Map<String, Object> p) {
        Map<String, Object> u = user(str(p, "username"));
        if (u == null || !u.get("password").equals(str(p, "userPass"))) return reply("0", "Invalid user name or password");
        return reply("1", "Login successful", userJson(u, ""));
    }

    private Map<String, Object> workerLogin(Map<String, Object> p) {
        Map<String, Object> w = worker(str(p, "username"));
        if (w == null || !w.get("password").equals(str(p, "password"))) return reply("0", "Invalid user name or password");
        Map<String, Object> data = pick(w, WORKER);
        data.put("password", "");
        return reply("1", "Login successful", data);
    }

    private Map<String, Object> forgotPassword(Map<String, Object> p) {
        String name = or(str(p, "username"), str(p, "userEmail"));
        Map<String, Object> account = user(name) != null ? user(name) : worker(name);
        for (Map<String, Object> u : users) {
            if (account == null && name != null && name.equalsIgnoreCase((String) u.get("userEmail"))) account = u;
        }
        if (account == null) return reply("0", "No account with that user name");
        String pass = password();
        account.put("password", pass);
        return reply("1", "Your password has been reset. User name: " + account.get("username") + " Password: " + pass);
    }

    private Map<String, Object> changePassword(Map<String, Object> p) {
        Map<String, Object> u = user(str(p, "username"));
        if (u == null) return reply("0", "User not found");
        return setPassword(u.get("password").equals(str(p, "oldpassword")) ? u : null, str(p, "newpass"));
    }

    private Map<String, Object> changeWorkerPassword(Map<String, Object> p) {
        Map<String, Object> w = worker(str(p, "username"));
        if (w == null) return reply("0", "Worker not found");
        return setPassword(w.get("password").equals(str(p, "oldpassword")) ? w : null, str(p, "newpass"));
    }

    private Map<String, Object> setPassword(Map<String, Object> account, String pass) {
        if (account == null) return reply("0", "Old password is incorrect");
        if (pass == null) return reply("0", "New password is required");
        account.put("password", pass);
        return reply("1", "Password changed successfully");
    }

    private Map<String, Object> updateProfile(Map<String, Object> p) {
        Map<String, Object> u = user(str(p, "username"));
        if (u == null) return reply("0", "User not found");
        for (String k : PROFILE) {
            if (str(p, k) != null) u.put(k, str(p, k));
        }
        for (String k : IMAGES) {
            String url = image(str(p, k));
            if (url != null) u.put(k, url);
        }
        return reply("1", "Profile updated successfully");
    }

    private Map<String, Object> upgrade(Map<String, Object> p) {
        Map<String, Object> u = user(str(p, "username"));
        String type = or(str(p, "user_type"), "business");
        if (u == null) return reply("0", "User not found");
        if (!"personal".equals(u.get("user_type")) || !"business".equals(type)) return reply("0", "Only a personal account can be upgraded to business");
        u.put("user_type", "business");
        return reply("1", "Your account is now a business account. Please log in again");
    }

    // ---- categories, providers, services, products

    private Map<String, Object> providerCategories(Map<String, Object> p) {
        Map<String, Object> u = user(str(p, "username"));
        List<Object> names = new ArrayList<>(u == null ? Collections.emptyList() : (List<?>) u.get("categories"));
        if (names.isEmpty()) {
            for (Map<String, Object> c : categories) names.add(c.get("category_list"));
        }
        return reply("1", "Categories", names);
    }

    private Map<String, Object> search(Map<String, Object> p) {
        String kw = str(p, "keyword");
        if (kw == null) return reply("0", "Enter a keyword");
        String k = kw.toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> u : users) {
            if (!isProvider(u)) continue;
            StringBuilder text = new StringBuilder(u.get("username") + " " + u.get("first_name") + " " + u.get("last_name"));
            for (Object c : (List<?>) u.get("categories")) text.append('\n').append(c);
            for (Map<String, Object> s : services) {
                if (same(s.get("providerName"), u.get("username"))) text.append('\n').append(s.get("serviceName")).append('\n').append(s.get("categoryName"));
            }
            if (text.toString().toLowerCase(Locale.ROOT).contains(k)) found.add(userJson(u, ""));
        }
        return found.isEmpty() ? reply("0", "No Provider found") : reply("1", "Providers", found);
    }

    private Map<String, Object> filter(Map<String, Object> p) {
        double rating = number(str(p, "rating"), 0);
        String min = str(p, "minprice"), max = str(p, "maxprice"), zip = str(p, "zipcode");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> s : services) {
            Map<String, Object> u = user((String) s.get("providerName"));
            if (u == null || number((String) s.get("rating"), 0) < rating) continue;
            if (zip != null && !zip.equalsIgnoreCase((String) u.get("zipcode"))) continue;
            boolean priced = false;
            for (String k : new String[] {"cost", "costadults", "costsenior"}) {
                double c = number((String) s.get(k), 0);
                priced |= c >= number(min, 0) && c <= number(max, Double.MAX_VALUE);
            }
            if (!priced) continue;
            Map<String, Object> item = pick(s, SERVICE);
            item.put("profiledata", userJson(u, ""));
            found.add(item);
        }
        return found.isEmpty() ? reply("0", "Data Not Available") : reply("1", "Services", found);
    }

    private Map<String, Object> serviceList(Map<String, Object> p) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> s : services) {
            if (same(s.get("providerName"), str(p, "providerName"))) found.add(pick(s, SERVICE));
        }
        return found.isEmpty() ? reply("0", "No service found") : reply("1", "Services", found);
    }

    private Map<String, Object> addService(Map<String, Object> p) {
        Map<String, Object> u = user(or(str(p, "providerName"), str(p, "username")));
        if (!isProvider(u)) return reply("0", "Only a provider can add services");
        if (str(p, "serviceName") == null || str(p, "categoryName") == null) return reply("0", "Service name and category are required");
        for (String k : new String[] {"cost", "costadults", "costsenior"}) {
            if (!or(str(p, k), "").matches("\\d+")) return reply("0", "Each cost must be a whole number");
        }
        if (!or(str(p, "time"), "").matches(".*\\d.*")) return reply("0", "The time must give a number of minutes");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("_id", id());
        for (String k : new String[] {"serviceName", "cost", "costadults", "costsenior", "time", "categoryName"}) s.put(k, str(p, k));
        s.put("image", or(image(str(p, "image")), ""));
        s.put("homeserviceavailability", or(str(p, "homeserviceavailability"), "false"));
        s.put("providerName", u.get("username"));
        s.put("chargetaken", or(str(p, "chargetaken"), "0"));
        s.put("rating", "0");
        services.add(s);
        return reply("1", "Service added successfully", pick(s, SERVICE));
    }

    private Map<String, Object> productList(Map<String, Object> p) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> x : products) {
            if (same(x.get("providerusername"), str(p, "providerusername"))) found.add(pick(x, PRODUCT));
        }
        return found.isEmpty() ? reply("0", "No products found") : reply("1", "Products", found);
    }

    private Map<String, Object> addProduct(Map<String, Object> p) {
        Map<String, Object> u = user(or(str(p, "providerusername"), str(p, "username")));
        if (!isProvider(u)) return reply("0", "Only a provider can add products");
        if (str(p, "type") == null) return reply("0", "The product type is required");
        if (!or(str(p, "price"), "").matches("\\d+") || !or(str(p, "quantity"), "").matches("\\d+")) {
            return reply("0", "Price and quantity must be whole numbers");
        }
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("_id", id());
        x.put("type", str(p, "type"));
        x.put("price", str(p, "price"));
        x.put("quantity", str(p, "quantity"));
        x.put("image", or(image(str(p, "image")), ""));
        x.put("providerusername", u.get("username"));
        products.add(x);
        return reply("1", "Product added successfully", pick(x, PRODUCT));
    }

    // ---- subscriptions

    private Map<String, Object> saveInvoice(Map<String, Object> p) {
        Map<String, Object> u = user(str(p, "username"));
        if (u == null) return reply("0", "User not found");
        Map<String, Object> plan = null;
        for (Map<String, Object> x : plans) {
            if (same(x.get("typeofSubscription"), str(p, "TypeOfSubscription"))) plan = x;
        }
        if (plan == null) return reply("-1", "Unknown subscription type");
        Map<String, Object> inv = new LinkedHashMap<>();
        inv.put("invoiceid", id());
        for (String k : new String[] {"username", "firstname", "lastname", "customerAddress", "customeremail",
            "customercontact", "NameOfSubscription", "TypeOfSubscription", "orderPrice", "paymentMethod"}) {
            inv.put(k, or(str(p, k), ""));
        }
        inv.put("date", LocalDateTime.now().format(ISO));
        invoices.add(inv);
        return reply("1", "Invoice " + inv.get("invoiceid") + " saved: " + or(str(p, "NameOfSubscription"), (String) plan.get("nameofSubscription"))
                + ", " + inv.get("orderPrice") + " by " + inv.get("paymentMethod"), inv);
    }

    // ---- orders

    private Map<String, Object> placeOrder(Map<String, Object> p) {
        Map<String, Object> c = user(str(p, "username"));
        if (c == null) return reply("0", "Customer not found");
        Map<String, Object> pr = provider(str(p, "providerName"));
        if (pr == null) return reply("0", "Provider not found");
        if (str(p, "serviceName") == null) return reply("0", "The service is required");
        LocalDateTime start = time(str(p, "orderstarttime"));
        if (start == null) return reply("0", "Invalid order time");
        LocalDateTime end = time(str(p, "orderendtime"));
        if (end != null && end.isBefore(start)) end = end.plusDays(1);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderid", id());
        for (String k : ORDER) o.put(k, or(str(p, k), ""));
        o.put("username", c.get("username"));
        o.put("providerName", pr.get("username"));
        o.put("orderstarttime", start.format(ISO));
        o.put("orderendtime", (end == null ? start : end).format(ISO));
        fill(o, "customeremail", c.get("userEmail"));
        fill(o, "customercontact", c.get("contact_number"));
        fill(o, "customerAddress", c.get("home_address"));
        fill(o, "provideremail", pr.get("userEmail"));
        fill(o, "providercontact", pr.get("contact_number"));
        fill(o, "providerstoreAddress", pr.get("city") + ", " + pr.get("state") + ", " + pr.get("country") + " - " + pr.get("zipcode"));
        fill(o, "providerstoreLocation", pr.get("home_address"));
        fill(o, "orderprice", "0");
        fill(o, "homerequest", "false");
        o.put("profileimage", pr.get("profile_image"));
        o.put("orderstatus", "pending");
        o.put("__v", "0");
        List<Object> attachments = new ArrayList<>();
        for (Object a : list(p.get("attachment"))) {
            Map<String, Object> m = map(a);
            if (m == null || str(m, "type") == null) continue;
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("type", str(m, "type"));
            x.put("quantity", or(str(m, "quantity"), "1"));
            x.put("price", or(str(m, "price"), "0"));
            attachments.add(x);
            for (Map<String, Object> stock : products) {
                if (same(stock.get("providerusername"), pr.get("username")) && same(stock.get("type"), x.get("type"))) {
                    int left = (int) number((String) stock.get("quantity"), 0) - (int) number((String) x.get("quantity"), 0);
                    stock.put("quantity", String.valueOf(Math.max(0, left)));
                }
            }
        }
        o.put("attachment", attachments);
        Map<String, Object> fam = map(p.get("familymember"));
        Map<String, Object> family = new LinkedHashMap<>();
        for (String k : new String[] {"children", "adult", "senior"}) family.put(k, fam == null ? "0" : or(str(fam, k), "0"));
        o.put("familymember", family);
        orders.add(o);
        return reply("1", "Your order has been placed. Order id: " + o.get("orderid") + ". Pay " + o.get("orderprice")
                + " in cash at the service", orderJson(o));
    }

    private Map<String, Object> orderList(Map<String, Object> p, String key, String none) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (same(o.get(key), str(p, key))) found.add(orderJson(o));
        }
        return found.isEmpty() ? reply("0", none) : reply("1", "Orders", found);
    }

    private Map<String, Object> workerOrders(Map<String, Object> p) {
        String name = str(p, "username");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (same(o.get("worker"), name)) found.add(orderJson(o));
        }
        return found.isEmpty() ? reply("0", "No orders assigned") : reply("1", "Orders", found);
    }

    private Map<String, Object> allBookings(Map<String, Object> p) {
        LocalDateTime from = time(str(p, "bookingdatefrom"));
        if (from == null) return reply("0", "Invalid date");
        LocalDateTime to = time(str(p, "bookingdateto"));
        if (to == null || !to.isAfter(from)) to = from.plusDays(1);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            LocalDateTime t = time((String) o.get("orderstarttime"));
            if (!t.isBefore(from) && t.isBefore(to)) found.add(orderJson(o));
        }
        found.sort(Comparator.comparing(o -> (String) o.get("orderendtime")));
        return found.isEmpty() ? reply("0", "No bookings on that date") : reply("1", found.size() + " bookings", found);
    }

    private Map<String, Object> timeSlots(Map<String, Object> p) {
        LocalDateTime start = time(str(p, "orderstarttime")), end = time(str(p, "orderendtime"));
        if (start == null || end == null || !str(p, "orderstarttime").contains(":")) return reply("0", "Invalid time");
        if (!end.isAfter(start)) end = end.plusDays(1);
        for (Map<String, Object> o : orders) {
            LocalDateTime s = time((String) o.get("orderstarttime")), e = time((String) o.get("orderendtime"));
            if (!e.isAfter(s)) e = s.plusMinutes(1);
            if (start.isBefore(e) && end.isAfter(s)) return reply("0", "Slot not available");
        }
        return reply("1", "Slot available");
    }

    private Map<String, Object> addWorker(Map<String, Object> p) {
        Map<String, Object> pr = user(str(p, "providerName"));
        if (!isProvider(pr)) return reply("0", "Provider not found");
        String name = str(p, "username");
        if (name == null || str(p, "password") == null || str(p, "wfirstname") == null) {
            return reply("0", "First name, user name and password are required");
        }
        if (user(name) != null || worker(name) != null) return reply("0", "That user name is taken");
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("_id", id());
        w.put("username", name);
        w.put("password", str(p, "password"));
        for (String k : new String[] {"wfirstname", "wlastname", "email", "phone"}) w.put(k, or(str(p, k), ""));
        w.put("image", or(image(str(p, "image")), ""));
        w.put("providerName", pr.get("username"));
        workers.add(w);
        return reply("1", "Worker added successfully", pick(w, WORKER));
    }

    private Map<String, Object> workerList(Map<String, Object> p) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> w : workers) {
            if (same(w.get("providerName"), str(p, "providerName"))) found.add(pick(w, WORKER));
        }
        return found.isEmpty() ? reply("0", "No workers found") : reply("1", "Workers", found);
    }

    private Map<String, Object> assign(Map<String, Object> p) {
        Map<String, Object> pr = user(str(p, "providerName"));
        String wname = str(p, "wusername");
        Map<String, Object> w = null;
        for (Map<String, Object> x : workers) {
            if (pr != null && same(x.get("providerName"), pr.get("username")) && (same(display(x), wname) || same(x.get("username"), wname))) w = x;
        }
        if (w == null) return reply("0", "Worker not found");
        Map<String, Object> o = order(str(p, "orderid"));
        if (o == null) {
            // Without an order id: the provider's pending order for that customer and service (at that time, if one is sent).
            LocalDateTime t = time(str(p, "orderstarttime")) != null ? time(str(p, "orderstarttime")) : time(str(p, "orderendtime"));
            for (Map<String, Object> x : orders) {
                if (same(x.get("username"), str(p, "username")) && same(x.get("serviceName"), str(p, "serviceName"))
                        && same(x.get("providerName"), pr.get("username")) && "pending".equals(x.get("orderstatus")) && (o == null || t != null && t.format(ISO).equals(x.get("orderstarttime")))) o = x;
            }
        }
        if (o == null || !same(o.get("providerName"), pr.get("username"))) return reply("0", "Order not found");
        o.put("worker", w.get("username"));
        return reply("1", "Order " + o.get("orderid") + " assigned to " + display(w));
    }

    private Map<String, Object> sendCode(Map<String, Object> p) {
        Map<String, Object> o = order(str(p, "orderid"));
        for (Map<String, Object> x : orders) {
            if (o == null && same(x.get("username"), str(p, "username")) && "pending".equals(x.get("orderstatus"))) o = x;
        }
        if (o == null || !"pending".equals(o.get("orderstatus"))) return reply("0", "No pending order found");
        String phone = or(str(p, "contact_number"), (String) o.get("customercontact"));
        if (phone.isEmpty()) return reply("0", "The customer has no contact number");
        String code = String.valueOf(1000 + random.nextInt(9000));
        o.put("code", code);
        String sms = phone + ": Your verification code for order " + o.get("orderid") + " is " + code;
        outbox.add(sms);
        if (echo) System.out.println("SMS " + sms);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderid", o.get("orderid"));
        return reply("1", "Verification code sent to " + phone, data);
    }

    private Map<String, Object> complete(Map<String, Object> p) {
        String code = str(p, "code");
        Map<String, Object> o = order(str(p, "orderid"));
        for (Map<String, Object> x : orders) {
            if (o == null && str(p, "orderid") == null && code != null && code.equals(x.get("code"))) o = x;
        }
        if (o == null) return reply("0", "Order not found");
        if (!"pending".equals(o.get("orderstatus"))) return reply("0", "The order is already complete");
        if (code == null || !code.equals(o.get("code"))) return reply("0", "Wrong verification code");
        o.put("orderstatus", "complete");
        o.remove("code");
        return reply("1", "Order completed", orderJson(o));
    }

    // ---- chat

    private Map<String, Object> phoneMatches(Map<String, Object> p) {
        List<Object> found = new ArrayList<>();
        for (Object n : strings(p.get("contact_number"))) {
            String digits = n.toString().replaceAll("\\D", "");
            for (Map<String, Object> u : users) {
                String mine = ((String) u.get("contact_number")).replaceAll("\\D", "");
                String shorter = digits.length() < mine.length() ? digits : mine;
                boolean match = shorter.length() >= 7 && (mine.endsWith(digits) || digits.endsWith(mine));
                Map<String, Object> j = userJson(u, "");
                if (isProvider(u) && match && !found.contains(j)) found.add(j);
            }
        }
        return found.isEmpty() ? reply("0", "None of your contacts is a provider") : reply("1", "Providers", found);
    }

    private Map<String, Object> post(Map<String, Object> p, String sender) {
        Map<String, Object> c = user(str(p, "username")), pr = user(str(p, "providerName"));
        if (c == null || !isProvider(pr)) return reply("0", "User not found");
        if (str(p, "message") == null) return reply("0", "The message is empty");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_id", id());
        m.put("username", c.get("username"));
        m.put("providerName", pr.get("username"));
        m.put("sender", sender);
        m.put("message", str(p, "message"));
        m.put("messagestatus", "SENT");
        m.put("time", LocalDateTime.now().withNano(0).format(ISO));
        messages.add(m);
        return reply("1", "Message sent", thread(c.get("username"), pr.get("username"), null));
    }

    private Map<String, Object> conversation(Map<String, Object> p) {
        List<Object> t = thread(str(p, "username"), str(p, "providerName"), "provider");
        return t.isEmpty() ? reply("0", "No messages yet") : reply("1", "Messages", t);
    }

    private Map<String, Object> conversations(Map<String, Object> p) {
        String pr = str(p, "providerName"), only = str(p, "username");
        List<Object> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            String c = (String) m.get("username");
            if (!same(m.get("providerName"), pr) || only != null && !same(c, only) || seen.contains(c)) continue;
            seen.add(c);
            Map<String, Object> u = user(c);
            Map<String, Object> conv = new LinkedHashMap<>();
            for (String k : new String[] {"username", "first_name", "last_name", "contact_number", "profile_image"}) conv.put(k, u.get(k));
            List<Object> t = thread(c, pr, "customer");
            @SuppressWarnings("unchecked")
            Map<String, Object> last = (Map<String, Object>) t.get(t.size() - 1);
            conv.put("lastmessage", last.get("message"));
            conv.put("time", last.get("time"));
            conv.put("messages", t);
            found.add(conv);
        }
        return found.isEmpty() ? reply("0", "No conversations yet") : reply("1", "Conversations", found);
    }

    /** The messages between a customer and a provider, oldest first; those from {@code fetchedFrom} become DELIVERED. */
    private List<Object> thread(Object customer, Object provider, String fetchedFrom) {
        List<Object> t = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if (!same(m.get("username"), customer) || !same(m.get("providerName"), provider)) continue;
            if (m.get("sender").equals(fetchedFrom)) m.put("messagestatus", "DELIVERED");
            t.add(new LinkedHashMap<>(m));
        }
        return t;
    }

    // ---- helpers

    private Map<String, Object> userJson(Map<String, Object> u, String pass) {
        Map<String, Object> j = pick(u, USER);
        j.put("userPass", pass);
        j.put("category_list", String.join(", ", strings(u.get("categories")).toArray(new String[0])));
        return j;
    }

    private Map<String, Object> orderJson(Map<String, Object> o) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("_id", o.get("orderid"));
        j.put("orderid", o.get("orderid"));
        for (String k : ORDER) j.put(k, o.get(k));
        j.put("profileimage", o.get("profileimage"));
        j.put("orderstatus", o.get("orderstatus"));
        Map<String, Object> w = worker((String) o.get("worker"));
        j.put("wusername", w == null ? "" : display(w));
        j.put("attachment", o.get("attachment"));
        j.put("familymember", o.get("familymember"));
        j.put("__v", o.get("__v"));
        return j;
    }

    private Map<String, Object> user(String name) {
        for (Map<String, Object> u : users) {
            if (same(u.get("username"), name)) return u;
        }
        return null;
    }

    /** A provider by user name, or else by the "first last" name that the booking screens show. */
    private Map<String, Object> provider(String name) {
        Map<String, Object> u = user(name);
        for (Map<String, Object> x : users) {
            if (u == null && isProvider(x) && same(x.get("first_name") + " " + x.get("last_name"), name)) u = x;
        }
        return isProvider(u) ? u : null;
    }

    private Map<String, Object> worker(String name) {
        for (Map<String, Object> w : workers) {
            if (same(w.get("username"), name)) return w;
        }
        return null;
    }

    private Map<String, Object> order(String id) {
        for (Map<String, Object> o : orders) {
            if (o.get("orderid").equals(id)) return o;
        }
        return null;
    }

    private static boolean isProvider(Map<String, Object> u) {
        return u != null && ("personal".equals(u.get("user_type")) || "business".equals(u.get("user_type")));
    }

    private static String display(Map<String, Object> w) {
        return (w.get("wfirstname") + " " + w.get("wlastname")).trim();
    }

    private String id() {
        return String.valueOf(++ids);
    }

    private String password() {
        String chars = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 8; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    /** Stores a Base64 JPEG and gives its URL; a URL is kept as it is; nothing or bad Base64 gives null. */
    private String image(String value) {
        if (value == null) return null;
        if (value.startsWith("http://") || value.startsWith("https://")) return value;
        try {
            byte[] b = Base64.getMimeDecoder().decode(value.replace(' ', '+'));
            return b.length == 0 ? null : store(b);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private String store(byte[] jpeg) {
        String name = id() + ".jpg";
        images.put(name, jpeg);
        return UPLOADS + name;
    }

    private static byte[] placeholder(String color) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static LocalDateTime time(String s) {
        if (s == null) return null;
        Matcher m = TIME.matcher(s);
        if (!m.find()) return null;
        try {
            LocalDateTime t = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3))).atStartOfDay();
            if (m.group(4) == null) return t;
            return t.plusHours(Integer.parseInt(m.group(4))).plusMinutes(Integer.parseInt(m.group(5)))
                    .plusSeconds(m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        } catch (DateTimeException e) {
            return null;
        }
    }

    private static String coordinate(String s) {
        return String.valueOf(number(s, 0));
    }

    private static double number(String s, double otherwise) {
        try {
            return s == null ? otherwise : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A parameter as text; missing, empty and "null" all give null. */
    static String str(Map<String, Object> p, String k) {
        Object v = p.get(k);
        if (v == null) return null;
        String s = (v instanceof String ? (String) v : Json.write(v)).trim();
        return s.isEmpty() || s.equals("null") ? null : s;
    }

    /** A value that may be a list, JSON array text, or a comma-separated text, as a list. */
    private static List<Object> list(Object v) {
        if (v instanceof List) return new ArrayList<>((List<?>) v);
        if (v instanceof String && ((String) v).trim().startsWith("[")) {
            try {
                return list(Json.parse((String) v));
            } catch (IllegalArgumentException e) {
                return new ArrayList<>();
            }
        }
        List<Object> l = new ArrayList<>();
        if (v instanceof String) {
            for (String s : ((String) v).split(",")) l.add(s);
        } else if (v != null) {
            l.add(v);
        }
        return l;
    }

    private static List<String> strings(Object v) {
        List<String> l = new ArrayList<>();
        for (Object o : list(v)) {
            String s = o == null ? "" : o.toString().trim();
            if (!s.isEmpty() && !s.equals("null")) l.add(s);
        }
        return l;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object v) {
        if (v instanceof Map) return (Map<String, Object>) v;
        if (!(v instanceof String) || !((String) v).trim().startsWith("{")) return null;
        try {
            return (Map<String, Object>) Json.parse((String) v);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, Object> pick(Map<String, Object> m, String[] keys) {
        Map<String, Object> j = new LinkedHashMap<>();
        for (String k : keys) j.put(k, or((String) m.get(k), ""));
        return j;
    }

    private static void fill(Map<String, Object> o, String k, Object v) {
        if ("".equals(o.get(k))) o.put(k, v == null ? "" : v);
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && a.toString().equalsIgnoreCase(b.toString().trim());
    }

    private static String or(String s, String otherwise) {
        return s == null ? otherwise : s;
    }

    private static Map<String, Object> reply(String status, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        r.put("message", message);
        return r;
    }

    private static Map<String, Object> reply(String status, String message, Object data) {
        Map<String, Object> r = reply(status, message);
        r.put("data", data);
        return r;
    }
}
