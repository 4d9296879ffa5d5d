/*
 * Stand-in for the app's own server (its state side), because that server cannot be had.
 * Everything lives in memory and starts from stubs/igniter/backend/seed.json.
 */
package igniter.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users with their sessions, images and answers; modes and their questions; matches and messages;
 * plans, orders, reports and the pushes queued for each user.
 */
public final class BackendStore {

    public static final class Config {
        public String agoraAppId;
        public String livePlanType;
        public String audioCallPlanType;
        public String videoCallPlanType;
        public int messagesPerPage;
        public int maxImages;
        public int likedUsersPerPage;
        /** The bounds of the search distance, in distanceUnit ("km" or "mi"). */
        public int minimumDistance;
        public int maximumDistance;
        public String distanceUnit;
    }

    public static final class Mode {
        public int id;
        public String modeName;
        public String shortName;
        public String description;
    }

    public static final class Option {
        public int optionId;
        public String optionValue;
    }

    /** A mode question (modeId > 0) or an other-details field (modeId 0). */
    public static final class Question {
        public int fieldId;
        public int modeId;
        public String field;
        public String type;
        public String category;
        public String min;
        public String max;
        public boolean requiredField;
        public List<Option> options = new ArrayList<>();
    }

    public static final class Answer {
        public String optionId = "";
        public String value = "";
        public String umin = "";
        public String umax = "";
    }

    /** A place a user saved to search from. */
    public static final class Location {
        public int id;
        public double latitude;
        public double longitude;
        public String location;
        public String street;
    }

    public static final class Image {
        public int id;
        public transient byte[] bytes;
    }

    public static final class User {
        public int id;
        public String phoneNumber;
        public String countryCode;
        public String emailId;
        public String passwordHash;
        public String authId;
        public String authType;
        public String firstName;
        public String lastName;
        public String dob;
        public String gender;
        public String displayName;
        public String about;
        public String jobTitle;
        public String work;
        public String college;
        public String showMyAge = "Yes";
        public String distanceInvisible = "No";
        public int modeId;
        public String locationFilter = "no";
        public String latitude = "";
        public String longitude = "";
        public String planType = "";
        public String isOrder = "No";
        public int remainingSlikesCount;
        public int remainingLikesCount;
        public String isLikesLimited = "Yes";
        public int remainingBoostCount;
        public String deviceType;
        public String deviceId;
        public List<String> accessTokens = new ArrayList<>();
        public List<Image> images = new ArrayList<>();
        public Map<Integer, Answer> answers = new HashMap<>();
        public Set<Integer> blocked = new HashSet<>();
        /** The other filters set in settings, by field id (the user's own answers are in answers). */
        public Map<Integer, Answer> filters = new HashMap<>();
        public List<Location> locations = new ArrayList<>();
        /** The saved location searched from, 0 for the user's own location. */
        public int searchLocationId;
        /** The search settings; a range left null until saved searches all of it. */
        public Integer maxDistance;
        public Integer minAge;
        public Integer maxAge;
        /** "Men", "Women" or "Everyone". */
        public String showMe = "Everyone";
        /** The notification switches ("Yes" or "No") by their keys; a switch not saved is on. */
        public Map<String, String> notifications = new HashMap<>();
        /** How this user swiped others, by their id: "like", "pass" or "super_like". */
        public Map<Integer, String> swipes = new HashMap<>();
        public transient String rtmToken;
        public transient String liveToken;
        public transient boolean broadcasting;
    }

    public static final class Match {
        public int id;
        public List<Integer> userIds = new ArrayList<>();
        public transient Map<Integer, String> callTokens = new HashMap<>();
        public transient String callStatus = "";

        public int peerOf(int userId) {
            return userIds.get(0) == userId ? userIds.get(1) : userIds.get(0);
        }
    }

    public static final class Message {
        public int id;
        public int matchId;
        public int senderId;
        public String message;
        /** ISO-8601 instant, e.g. 2026-12-14T10:00:00Z. */
        public String sentAt;
        public boolean read;
    }

    public static final class Reason {
        public int reasonId;
        public String reasonIcon;
        public String reasonMessage;
        public boolean message;
    }

    public static final class PlanPrice {
        public int planId;
        public String currencySymbol;
        public String price;
        public String save;
        public String month;
    }

    public static final class PlanImage {
        public String image;
        public String title;
        public String description;
    }

    public static final class Plan {
        public List<PlanImage> planImages = new ArrayList<>();
        public List<PlanPrice> planDetail = new ArrayList<>();
    }

    public static final class Order {
        public int id;
        public int userId;
        public int planId;
        public String planType;
        public String orderId;
        public String sku;
        public String purchaseToken;
        public String packageName;
        public String paymentType;
        public String state;
    }

    public static final class Report {
        public int userId;
        public int reportedUserId;
        public int reasonId;
        public String message;
        public String type;
    }

    public static final class Push {
        public final int userId;
        public final JsonObject payload;

        Push(int userId, JsonObject payload) {
            this.userId = userId;
            this.payload = payload;
        }
    }

    /** What the login screen shows: its slides, the sign-up age window and the Apple client id. */
    public static final class Login {
        public List<PlanImage> loginSliders = new ArrayList<>();
        public String minimumAge;
        public String maximumAge;
        public String appleClientId;
    }

    /** The shape of seed.json. */
    static final class Seed {
        Config config;
        List<Mode> modes = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Match> matches = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        Map<String, List<Reason>> reasons = new HashMap<>();
        Map<String, Plan> plans = new LinkedHashMap<>();
        Login login;
    }

    public final Config config;
    public final List<Mode> modes;
    public final List<Question> questions;
    public final Map<String, List<Reason>> reasons;
    public final Map<String, Plan> plans;
    public final Login login;
    /** The codes the SMS service would have sent, by codeKey; a check uses one up. */
    private final Map<String, String> verificationCodes = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<Integer, Match> matches = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<Integer, Image> images = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final List<Push> pushes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId;
    private int nextMessageId;
    private int nextImageId;
    private int nextMatchId;

    BackendStore(Path seedFile) throws IOException {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        Seed seed;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Seed.class);
        }
        config = seed.config;
        modes = seed.modes;
        questions = seed.questions;
        reasons = seed.reasons;
        plans = seed.plans;
        login = seed.login;
        for (User user : seed.users) {
            users.put(user.id, user);
            for (String token : user.accessTokens) {
                sessions.put(token, user.id);
            }
            for (Image image : user.images) {
                images.put(image.id, image);
                nextImageId = Math.max(nextImageId, image.id);
            }
            user.rtmToken = newToken();
            user.liveToken = newToken();
            nextUserId = Math.max(nextUserId, user.id);
        }
        for (Match match : seed.matches) {
            match.callTokens = new HashMap<>();
            match.callStatus = "";
            matches.put(match.id, match);
            nextMatchId = Math.max(nextMatchId, match.id);
        }
        for (Message message : seed.messages) {
            messages.add(message);
            nextMessageId = Math.max(nextMessageId, message.id);
        }
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    static String hash(String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    User userForToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    User createUser() {
        User user = new User();
        user.id = ++nextUserId;
        user.rtmToken = newToken();
        user.liveToken = newToken();
        users.put(user.id, user);
        return user;
    }

    String openSession(User user) {
        String token = newToken();
        user.accessTokens.add(token);
        sessions.put(token, user.id);
        return token;
    }

    Image addImage(User user, byte[] bytes) {
        Image image = new Image();
        image.id = ++nextImageId;
        image.bytes = bytes;
        user.images.add(image);
        images.put(image.id, image);
        return image;
    }

    Match matchBetween(int userId, int otherUserId) {
        for (Match match : matches.values()) {
            if (match.userIds.contains(userId) && match.userIds.contains(otherUserId)) {
                return match;
            }
        }
        return null;
    }

    Match addMatch(int userId, int otherUserId) {
        Match match = new Match();
        match.id = ++nextMatchId;
        match.userIds.add(userId);
        match.userIds.add(otherUserId);
        matches.put(match.id, match);
        return match;
    }

    /** Ends a match: it and its messages leave both users' lists. */
    void removeMatch(int matchId) {
        matches.remove(matchId);
        messages.removeIf(message -> message.matchId == matchId);
    }

    String callToken(Match match, int userId) {
        String token = match.callTokens.get(userId);
        if (token == null) {
            token = newToken();
            match.callTokens.put(userId, token);
        }
        return token;
    }

    Message addMessage(int matchId, int senderId, String text, String sentAt) {
        Message message = new Message();
        message.id = ++nextMessageId;
        message.matchId = matchId;
        message.senderId = senderId;
        message.message = text;
        message.sentAt = sentAt;
        messages.add(message);
        return message;
    }

    List<Message> messagesOf(int matchId) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.matchId == matchId) {
                result.add(message);
            }
        }
        return result;
    }

    Mode mode(int id) {
        for (Mode mode : modes) {
            if (mode.id == id) {
                return mode;
            }
        }
        return null;
    }

    Question question(int fieldId) {
        for (Question question : questions) {
            if (question.fieldId == fieldId) {
                return question;
            }
        }
        return null;
    }

    void queuePush(User user, JsonObject payload) {
        pushes.add(new Push(user.id, payload));
    }

    /** A new four-digit code for the number, replacing one sent before. */
    String newVerificationCode(String countryCode, String phoneNumber) {
        String code = String.format("%04d", random.nextInt(10000));
        verificationCodes.put(codeKey(countryCode, phoneNumber), code);
        return code;
    }

    /** Whether the code is the one last sent to the number; a right code is used up. */
    boolean useVerificationCode(String countryCode, String phoneNumber, String code) {
        String key = codeKey(countryCode, phoneNumber);
        String sent = verificationCodes.get(key);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        verificationCodes.remove(key);
        return true;
    }

    private static String codeKey(String countryCode, String phoneNumber) {
        return countryCode + " " + phoneNumber;
    }

    User userByPhone(String countryCode, String phoneNumber) {
        for (User user : users.values()) {
            if (phoneNumber.equals(user.phoneNumber) && countryCode.equals(user.countryCode)) {
                return user;
            }
        }
        return null;
    }

    // Accessors for tests.

    /** The code last sent to the number and not yet used, or null. */
    public synchronized String sentVerificationCode(String countryCode, String phoneNumber) {
        return verificationCodes.get(codeKey(countryCode, phoneNumber));
    }

    public synchronized User findUserByToken(String token) {
        return userForToken(token);
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized Match match(int id) {
        return matches.get(id);
    }

    public synchronized List<Message> messages(int matchId) {
        return messagesOf(matchId);
    }

    public synchronized List<Push> pushesFor(int userId) {
        List<Push> result = new ArrayList<>();
        for (Push push : pushes) {
            if (push.userId == userId) {
                result.add(push);
            }
        }
        return result;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }
}
