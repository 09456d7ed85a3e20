// Stand-in for the school's API server (its data and rules): one school kept in memory, answering the app's API calls.
package school.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The school's state, loaded from a seed and changed only by the calls. Days in the seed are offsets
 * from the day the school is loaded (0 = today, -1 = yesterday).
 */
final class School {

    /**
     * A refused call: a non-zero code and a message for the user.
     */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The seed's form; missing lists stay empty. */
    static final class Seed {
        List<Staff> staff = new ArrayList<>();
        List<SchoolClass> classes = new ArrayList<>();
        List<Child> children = new ArrayList<>();
        List<Attendance> attendance = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        JsonObject version;
    }

    static final class Staff {
        int id;
        String phone;
        String password;
        String name;
    }

    static final class SchoolClass {
        int id;
        String name;
    }

    /** A child and its file (ChildrenInfoModel's fields). */
    static final class Child {
        int id;
        int class_id;
        String head_img = "";
        String child_name;
        int sex;
        String birthday;
        String student_code;
        String id_card;
        String ctime;
        String f_contacts;
        int f_relation;
        String f_phone = "";
        String s_contacts;
        int s_relation;
        String s_phone = "";
    }

    /** One child's record for one day; a sick (1) or personal (2) leave holds its reason, remark and follow-ups. */
    static final class Attendance {
        int id;
        int child_id;
        int day;
        String date;
        int status;
        String reason = "";
        String remark = "";
        List<FollowUp> follow_ups = new ArrayList<>();
    }

    /** A follow-up of a leave; the sick-leave fields or the personal-leave fields are used by its kind. */
    static final class FollowUp {
        int id;
        int day;
        String time;
        String ctime;
        String tdate;
        String trace_name;
        int trace_family;
        String symptom;
        String result;
        String hospital;
        int status;
        int is_infectious;
        int in_hospital;
        int is_travel;
        String remark;
    }

    static final class Message {
        String title;
        int day;
        String time;
        String content;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Seed seed;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Staff> tokens = new HashMap<>();
    private final Random random = new Random();
    private int nextAttId = 1;
    private int nextFollowUpId = 1;

    School(String seedJson) {
        seed = new Gson().fromJson(seedJson, Seed.class);
        LocalDate today = LocalDate.now();
        for (Attendance record : seed.attendance) {
            record.date = today.plusDays(record.day).toString();
            nextAttId = Math.max(nextAttId, record.id + 1);
            for (FollowUp followUp : record.follow_ups) {
                followUp.tdate = today.plusDays(followUp.day).toString();
                followUp.ctime = followUp.tdate + " " + followUp.time;
                nextFollowUpId = Math.max(nextFollowUpId, followUp.id + 1);
            }
        }
    }

    /**
     * Answers one call with its data (null when it has none), or throws a Refusal.
     */
    Object call(String method, Map<String, String> form, String token) {
        switch (method) {
            case "sendSmsCode":
                return sendSmsCode(form);
            case "loginByPassword":
                return loginByPassword(form);
            case "loginByCode":
                return loginByCode(form);
            case "resetPassword":
                return resetPassword(form);
            case "checkUpdate":
                if (seed.version == null) {
                    throw new Refusal(1, "暂无版本信息");
                }
                return seed.version;
            default:
                break;
        }
        Staff staff = token == null ? null : tokens.get(token);
        if (staff == null) {
            throw new Refusal(401, "请先登录");
        }
        switch (method) {
            case "getClasses":
                return getClasses();
            case "getChildren":
                return getChildren(form);
            case "updateChildAttendance":
                return updateChildAttendance(form);
            case "getChildInfo":
                return getChildInfo(form);
            case "getMessageList":
                return getMessageList();
            case "getSickLeaveDetail":
                return leaveDetail(leave(form, 1));
            case "getSickLeaveList":
                return sickFollowUps(leave(form, 1));
            case "submitSickLeave":
                return submitSickLeave(form, staff);
            case "deleteLeave":
                return deleteFollowUp(form, 1);
            case "getAffairLeaveDetail":
                return leaveDetail(leave(form, 2));
            case "getAffairLeaveList":
                return affairFollowUps(leave(form, 2));
            case "submitTravelRemark":
                return submitTravelRemark(form, staff);
            case "cancelLeave":
                return deleteFollowUp(form, 2);
            default:
                throw new Refusal(404, "接口不存在");
        }
    }

    // ---- login ----

    private Object sendSmsCode(Map<String, String> form) {
        String phone = staffOf(form).phone;
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return null;
    }

    private Object loginByPassword(Map<String, String> form) {
        Staff staff = staffOf(form);
        if (!staff.password.equals(form.get("password"))) {
            throw new Refusal(1, "密码错误");
        }
        return login(staff);
    }

    /** A code logs in once; a new one has to be asked for after. */
    private Object loginByCode(Map<String, String> form) {
        Staff staff = staffOf(form);
        checkCode(staff, form.get("checkCode"));
        codes.remove(staff.phone);
        return login(staff);
    }

    private Object resetPassword(Map<String, String> form) {
        Staff staff = staffOf(form);
        checkCode(staff, form.get("code"));
        String password = form.getOrDefault("password", "");
        if (password.isEmpty()) {
            throw new Refusal(1, "请输入新密码");
        }
        if (!password.equals(form.get("cfpwd"))) {
            throw new Refusal(1, "两次密码输入不一致");
        }
        staff.password = password;
        codes.remove(staff.phone);
        return null;
    }

    private Staff staffOf(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        if (phone.isEmpty()) {
            throw new Refusal(1, "请输入手机号");
        }
        for (Staff staff : seed.staff) {
            if (staff.phone.equals(phone)) {
                return staff;
            }
        }
        throw new Refusal(1, "该手机号未注册");
    }

    private void checkCode(Staff staff, String code) {
        String issued = codes.get(staff.phone);
        if (issued == null || !issued.equals(code)) {
            throw new Refusal(1, "验证码错误");
        }
    }

    private Map<String, Object> login(Staff staff) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, staff);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", staff.id);
        data.put("name", staff.name);
        data.put("token", token);
        return data;
    }

    // ---- classes, children and attendance ----

    private Object getClasses() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (SchoolClass schoolClass : seed.classes) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", schoolClass.id);
            item.put("name", schoolClass.name);
            list.add(item);
        }
        return list;
    }

    /** Every child of the class with its record for the day, a new attendance record for a child that has none. */
    private Object getChildren(Map<String, String> form) {
        SchoolClass schoolClass = classOf(intParam(form, "class_id"));
        String date = form.getOrDefault("date", "");
        if (date.isEmpty()) {
            date = LocalDate.now().toString();
        } else {
            try {
                date = LocalDate.parse(date).toString();
            } catch (DateTimeParseException e) {
                throw new Refusal(1, "日期格式错误");
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Child child : seed.children) {
            if (child.class_id != schoolClass.id) {
                continue;
            }
            Attendance record = recordOf(child.id, date);
            if (record == null) {
                record = new Attendance();
                record.id = nextAttId++;
                record.child_id = child.id;
                record.date = date;
                seed.attendance.add(record);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("att_id", record.id);
            item.put("child_id", child.id);
            item.put("name", child.child_name);
            item.put("head_img", child.head_img);
            item.put("status", record.status);
            list.add(item);
        }
        return list;
    }

    /** Attendance (0) and lost contact (3) close any leave; sick (1) and personal (2) leave open a new one. */
    private Object updateChildAttendance(Map<String, String> form) {
        int childId = intParam(form, "child_id");
        Attendance record = recordOf(intParam(form, "att_id"));
        if (record.child_id != childId) {
            throw new Refusal(1, "考勤记录与幼儿不符");
        }
        int status = intParam(form, "attStatus");
        if (status < 0 || status > 3) {
            throw new Refusal(1, "考勤状态错误");
        }
        String reason = form.getOrDefault("reason", "");
        if ((status == 1 || status == 2) && reason.isEmpty()) {
            throw new Refusal(1, "请填写请假原因");
        }
        record.status = status;
        record.reason = status == 1 || status == 2 ? reason : "";
        record.remark = status == 1 || status == 2 ? form.getOrDefault("remark", "") : "";
        record.follow_ups = new ArrayList<>();
        return null;
    }

    private Object getChildInfo(Map<String, String> form) {
        Child child = childOf(intParam(form, "child_id"));
        JsonObject data = new Gson().toJsonTree(child).getAsJsonObject();
        data.remove("id");
        data.remove("class_id");
        data.addProperty("class_name", classOf(child.class_id).name);
        return data;
    }

    private Object getMessageList() {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Message message : seed.messages) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", message.title);
            item.put("ctime", today.plusDays(message.day) + " " + message.time);
            item.put("content", message.content);
            list.add(item);
        }
        return list;
    }

    // ---- leaves and their follow-ups (kind 1 sick, 2 personal) ----

    private Attendance leave(Map<String, String> form, int kind) {
        Attendance record = recordOf(intParam(form, "att_id"));
        if (record.status != kind) {
            throw new Refusal(1, kind == 1 ? "该记录不是病假" : "该记录不是事假");
        }
        return record;
    }

    private Object leaveDetail(Attendance record) {
        Child child = childOf(record.child_id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("child_name", child.child_name);
        data.put("adate", record.date);
        data.put("class_name", classOf(child.class_id).name);
        data.put("f_phone", child.f_phone);
        data.put("reason", record.reason);
        data.put("remark", record.remark);
        return data;
    }

    private Object sickFollowUps(Attendance record) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (FollowUp followUp : record.follow_ups) {
            Map<String, Object> item = followUpHead(followUp);
            item.put("symptom", followUp.symptom);
            item.put("result", followUp.result);
            item.put("hospital", followUp.hospital);
            item.put("status", followUp.status);
            item.put("is_infectious", followUp.is_infectious);
            item.put("in_hospital", followUp.in_hospital);
            item.put("remark", followUp.remark);
            list.add(item);
        }
        return list;
    }

    private Object affairFollowUps(Attendance record) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (FollowUp followUp : record.follow_ups) {
            Map<String, Object> item = followUpHead(followUp);
            item.put("is_travel", followUp.is_travel);
            item.put("remark", followUp.remark);
            list.add(item);
        }
        return list;
    }

    private static Map<String, Object> followUpHead(FollowUp followUp) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", followUp.id);
        item.put("ctime", followUp.ctime);
        item.put("tdate", followUp.tdate);
        item.put("trace_name", followUp.trace_name);
        item.put("trace_family", followUp.trace_family);
        return item;
    }

    private Object submitSickLeave(Map<String, String> form, Staff staff) {
        Attendance record = leave(form, 1);
        FollowUp followUp = newFollowUp(form, staff);
        followUp.symptom = form.getOrDefault("symptom", "");
        followUp.result = form.getOrDefault("result", "");
        followUp.hospital = form.getOrDefault("hospital", "");
        followUp.status = intParam(form, "status");
        followUp.is_infectious = intParam(form, "is_infectious");
        followUp.in_hospital = intParam(form, "in_hospital");
        record.follow_ups.add(followUp);
        return null;
    }

    private Object submitTravelRemark(Map<String, String> form, Staff staff) {
        Attendance record = leave(form, 2);
        FollowUp followUp = newFollowUp(form, staff);
        followUp.is_travel = intParam(form, "is_travel");
        record.follow_ups.add(followUp);
        return null;
    }

    private FollowUp newFollowUp(Map<String, String> form, Staff staff) {
        FollowUp followUp = new FollowUp();
        followUp.id = nextFollowUpId++;
        LocalDateTime now = LocalDateTime.now();
        followUp.ctime = now.format(TIME);
        followUp.tdate = now.toLocalDate().toString();
        followUp.trace_name = staff.name;
        followUp.trace_family = intParam(form, "trace_family");
        followUp.remark = form.getOrDefault("remark", "");
        return followUp;
    }

    private Object deleteFollowUp(Map<String, String> form, int kind) {
        int id = intParam(form, "id");
        for (Attendance record : seed.attendance) {
            if (record.status == kind && record.follow_ups.removeIf(followUp -> followUp.id == id)) {
                return null;
            }
        }
        throw new Refusal(1, "追踪记录不存在");
    }

    // ---- look-ups ----

    private static int intParam(Map<String, String> form, String name) {
        try {
            return Integer.parseInt(form.get(name));
        } catch (NumberFormatException e) {
            throw new Refusal(1, "参数错误：" + name);
        }
    }

    private SchoolClass classOf(int id) {
        for (SchoolClass schoolClass : seed.classes) {
            if (schoolClass.id == id) {
                return schoolClass;
            }
        }
        throw new Refusal(1, "班级不存在");
    }

    private Child childOf(int id) {
        for (Child child : seed.children) {
            if (child.id == id) {
                return child;
            }
        }
        throw new Refusal(1, "幼儿不存在");
    }

    private Attendance recordOf(int id) {
        for (Attendance record : seed.attendance) {
            if (record.id == id) {
                return record;
            }
        }
        throw new Refusal(1, "考勤记录不存在");
    }

    private Attendance recordOf(int childId, String date) {
        for (Attendance record : seed.attendance) {
            if (record.child_id == childId && record.date.equals(date)) {
                return record;
            }
        }
        return null;
    }
}
