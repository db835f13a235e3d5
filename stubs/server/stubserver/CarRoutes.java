// Backend stand-in (not the real server): the signed-in user's cars: list, add, delete, certify.
package stubserver;

public class CarRoutes {

    public static void install(Backend b) {
        Store s = b.store();
        b.route("/app4user/carBusiness/findUserCarList", true, req -> req.user().cars);
        b.route("/app4user/carBusiness/addCarInfo", true, req -> {
            String plate = req.param("platenum", "");
            if (plate.isEmpty()) {
                throw new Fail("500", "请输入车牌号码");
            }
            if (find(req.user(), plate) != null) {
                throw new Fail("500", "该车辆已添加");
            }
            Car c = new Car();
            c.id = s.nextId();
            c.platenum = plate;
            c.platecolor = req.param("platecolor", "1");
            req.user().cars.add(c);
            return null;
        });
        b.route("/app4user/carBusiness/deleteUserCarInfo", true, req -> {
            if (!req.user().cars.removeIf(c -> c.id.equals(req.param("Id")))) {
                throw new Fail("500", "车辆不存在");
            }
            return null;
        });
        b.route("/app4user/carBusiness/carAuthentication", true, req -> {
            Car c = find(req.user(), req.param("plateNum", ""));
            if (c == null) {
                throw new Fail("500", "车辆不存在");
            }
            byte[] front = req.file("fileFront");
            byte[] back = req.file("fileBack");
            if (front == null || front.length == 0 || back == null || back.length == 0) {
                throw new Fail("500", "请上传行驶证正反面照片");
            }
            c.front = front;
            c.back = back;
            c.cardfront = "upload/car/" + c.id + "/front/" + req.fileName("fileFront");
            c.cardback = "upload/car/" + c.id + "/back/" + req.fileName("fileBack");
            c.authstate = 2;
            return null;
        });
    }

    /** The user's car with this plate, or null. */
    static Car find(User u, String plate) {
        for (Car c : u.cars) {
            if (c.platenum.equals(plate)) {
                return c;
            }
        }
        return null;
    }
}
