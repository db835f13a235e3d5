// Backend stand-in (not the real server): editing the signed-in user's profile and avatar.
package stubserver;

public class ProfileRoutes {

    public static void install(Backend b) {
        // Every field is sent on each edit; an empty one stays as it was.
        b.route("/app4user/userInfo/editUserInfo", true, req -> {
            User u = req.user();
            u.nickname = pick(req.param("nickname"), u.nickname);
            u.sex = pick(req.param("sex"), u.sex);
            u.birthday = pick(req.param("birthday"), u.birthday);
            u.address = pick(req.param("address"), u.address);
            u.idcard = pick(req.param("idcard"), u.idcard);
            return null;
        });
        // Keeps the image and answers its address, where it is served; it becomes the user's head image.
        b.route("/app4user/userInfo/editUserImg", true, req -> {
            byte[] img = req.file("headImgFile");
            if (img == null || img.length == 0) {
                throw new Fail("500", "请选择头像");
            }
            User u = req.user();
            u.headimg = b.putFile("upload/head/" + u.id + "/" + req.fileName("headImgFile"), img);
            return u.headimg;
        });
    }

    private static String pick(String value, String old) {
        return UserRoutes.isEmpty(value) ? old : value;
    }
}
