// Stand-in for the police web server's photo reports (随手拍): the photos the police publish
// (pictures.json, images in data/pictures), the reports users send with their images, likes,
// comments, and the handling steps of problem reports (pictureType "report"): a new report gets
// its first step, "已受理"; addStep adds the police's next ones. Images are served under
// /Police-web/upload/.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class Pictures implements StandInServer.Module {
    public static final String PROBLEM = "report";

    private final Map<Long, JSONObject> pictures = new ConcurrentHashMap<>();
    private final Map<Long, Set<Integer>> likes = new ConcurrentHashMap<>();
    private final Map<Long, List<JSONObject>> comments = new ConcurrentHashMap<>();
    private final Map<Long, List<JSONObject>> steps = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        for (JSONObject seed : Seeds.array("pictures.json").toJavaList(JSONObject.class)) {
            List<byte[]> images = new ArrayList<>();
            for (Object file : seed.getJSONArray("images")) {
                try {
                    images.add(Files.readAllBytes(Seeds.dir().toPath().resolve("pictures").resolve((String) file)));
                } catch (IOException e) {
                    throw new IllegalStateException("seed image " + file, e);
                }
            }
            JSONObject picture = store(0, seed.getString("pictureType"), seed.getString("content"), seed.getString("address"), 0, 0, images);
            picture.put("createTime", seed.getDate("createTime").getTime());
            picture.put("approveState", 1);
        }
        server.on("/Police-web/app/getPictureList", call -> Replies.ok(page(list(
                p -> call.str("pictureType") != null && call.str("pictureType").equals(p.getString("pictureType")),
                call.integer("userId", 0)), call.integer("pageNum", 1), call.integer("pageSize", 10))));
        server.on("/Police-web/app/myPictures", call -> {
            int userId = call.integer("userId", 0);
            return userId <= 0 ? Replies.fail("请先登录") : Replies.ok(page(list(
                    p -> p.getIntValue("userId") == userId, userId), call.integer("pageNum", 1), call.integer("pageSize", 10)));
        });
        server.on("/Police-web/app/takeAPicture", call -> {
            int userId = call.integer("userId", 0);
            List<byte[]> images = call.files("mediaFiles").stream().map(upload -> upload.data).collect(Collectors.toList());
            if (userId <= 0) return Replies.fail("请先登录");
            if (call.str("content") == null || call.str("content").trim().isEmpty()) return Replies.fail("内容不能为空");
            if (images.isEmpty()) return Replies.fail("请上传图片");
            if (call.str("coordX") == null || call.str("coordY") == null) return Replies.fail("缺少位置信息");
            store(userId, PROBLEM, call.str("content"), call.str("address"),
                    Double.parseDouble(call.str("coordX")), Double.parseDouble(call.str("coordY")), images);
            return Replies.ok();
        });
        server.on("/Police-web/app/pictureDealList", call -> {
            List<JSONObject> found = steps.get((long) call.integer("takeAPictureId", 0));
            return found == null ? Replies.fail("随手拍不存在")
                    : Replies.ok(found.subList(0, Math.min(found.size(), call.integer("pageSize", 20))));
        });
        server.on("/Police-web/app/pictureLike", call -> {
            long id = call.integer("takeAPictureId", 0);
            int userId = call.integer("userId", 0);
            if (userId <= 0) return Replies.fail("请先登录");
            Set<Integer> liked = likes.get(id);
            if (liked == null) return Replies.fail("随手拍不存在");
            if (!liked.remove(userId)) liked.add(userId);
            return Replies.ok();
        });
        server.on("/Police-web/app/pictureCommentList", call -> {
            List<JSONObject> found = comments.get((long) call.integer("takeAPictureId", 0));
            if (found == null) return Replies.fail("随手拍不存在");
            List<JSONObject> newest = new ArrayList<>(found);
            java.util.Collections.reverse(newest);
            return Replies.ok(page(newest.stream().map(this::withWriter).collect(Collectors.toList()),
                    call.integer("pageNum", 1), call.integer("pageSize", 10)));
        });
        server.on("/Police-web/app/pictureComment", call -> {
            int userId = call.integer("userId", 0);
            String content = call.str("commentContent");
            long id = call.integer("takeAPictureId", 0);
            if (userId <= 0) return Replies.fail("请先登录");
            if (!comments.containsKey(id)) return Replies.fail("随手拍不存在");
            if (content == null || content.trim().isEmpty()) return Replies.fail("评论不能为空");
            return Replies.ok(withWriter(comment(id, userId, content)));
        });
    }

    /** Stores a user's comment on a photo. */
    public JSONObject comment(long takeAPictureId, int userId, String content) {
        JSONObject comment = new JSONObject(true);
        comment.put("userId", userId);
        comment.put("commentContent", content);
        comment.put("commentTime", System.currentTimeMillis());
        comments.get(takeAPictureId).add(comment);
        return comment;
    }

    /** Stores a photo report with its images (served from now on) and gives it its id. */
    public JSONObject store(int userId, String pictureType, String content, String address, double coordX, double coordY, List<byte[]> images) {
        long id = nextId.getAndIncrement();
        JSONArray media = new JSONArray();
        for (int i = 0; i < images.size(); i++) {
            byte[] data = images.get(i);
            String path = "/Police-web/upload/picture/" + id + "_" + i;
            server.on(path, call -> data);
            JSONObject item = new JSONObject(true);
            item.put("mediaUrl", server.url() + path);
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
                item.put("mediaWidth", image == null ? 0 : image.getWidth());
                item.put("mediaHeight", image == null ? 0 : image.getHeight());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            media.add(item);
        }
        JSONObject picture = new JSONObject(true);
        picture.put("takeAPictureId", id);
        picture.put("userId", userId);
        picture.put("pictureType", pictureType);
        picture.put("content", content);
        picture.put("address", address);
        picture.put("coordX", coordX);
        picture.put("coordY", coordY);
        picture.put("createTime", System.currentTimeMillis());
        picture.put("approveState", 0);
        picture.put("mediaList", media);
        likes.put(id, ConcurrentHashMap.newKeySet());
        comments.put(id, new CopyOnWriteArrayList<>());
        steps.put(id, new CopyOnWriteArrayList<>());
        pictures.put(id, picture);
        if (PROBLEM.equals(pictureType)) {
            addStep(id, "已受理", "您的随手拍已收到，正在审核");
        }
        return picture;
    }

    /** The police's next handling step of a problem report. */
    public void addStep(long takeAPictureId, String title, String desc) {
        JSONObject step = new JSONObject(true);
        step.put("dealTime", System.currentTimeMillis());
        step.put("dealProcessTitle", title);
        step.put("dealProcessDesc", desc);
        steps.get(takeAPictureId).add(step);
    }

    /** The photos that match, newest first, as the given user sees them (liked or not, counts). */
    public List<JSONObject> list(Predicate<JSONObject> which, int userId) {
        return pictures.values().stream().filter(which)
                .sorted(Comparator.comparingLong((JSONObject p) -> p.getLongValue("createTime"))
                        .thenComparingLong(p -> p.getLongValue("takeAPictureId")).reversed())
                .map(p -> {
                    long id = p.getLongValue("takeAPictureId");
                    JSONObject view = (JSONObject) p.clone();
                    view.put("isLike", likes.get(id).contains(userId) ? 1 : 0);
                    view.put("likeCount", likes.get(id).size());
                    view.put("commentCount", comments.get(id).size());
                    return view;
                }).collect(Collectors.toList());
    }

    private JSONObject withWriter(JSONObject comment) {
        JSONObject view = (JSONObject) comment.clone();
        Accounts accounts = server.module(Accounts.class);
        JSONObject user = accounts == null ? null : accounts.user(comment.getIntValue("userId"));
        if (user != null) {
            view.put("name", user.getString("name"));
            view.put("userAvatar", user.getString("userAvatar"));
        }
        return view;
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size()));
    }
}
