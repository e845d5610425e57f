// Server stand-in (stubs/server): the endpoints of courses: the course tab, course details and buying.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class CourseApi implements StubServer.Api {
    private final StubServer server;

    CourseApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        switch (path) {
            default:
                return null;
        }
    }
}
