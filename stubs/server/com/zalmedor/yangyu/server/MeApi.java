/* Stand-in backend (see BackendServer): the Me tab: user info, profile, avatar upload, sign-in, app version, collections. */
package com.zalmedor.yangyu.server;

import java.util.Base64;
import java.util.UUID;

class MeApi {

    static void register(BackendServer server) {
        // Minimal for the live cover (LiveApi's tests): a base64 data URI of an image in, its URL out.
        server.route("/api/common/base64FileUpload", req -> {
            req.user();
            String content = req.require("base64_image_content", "请选择图片");
            try {
                Base64.getDecoder().decode(content.substring(content.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                throw new BackendServer.ApiError("图片格式不正确");
            }
            return LiveApi.map("file_url", "/uploads/" + UUID.randomUUID() + ".jpg");
        });
    }
}
