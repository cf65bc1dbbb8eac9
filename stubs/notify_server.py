#!/usr/bin/env python3
"""Stand-in for the notify server that LuxNotifyMe2 talks to (MainActivity.luxnotifymeserver), written
from the app's calls alone. Users and their messages come from a JSON data file; subscriptions and
acknowledgements live in memory while it runs.

    python3 stubs/notify_server.py [port] [data file]     (defaults: 8765, stubs/notify_data.json)

Every route answers under any prefix, e.g. http://127.0.0.1:8765/notifyme/rest/amiregisterd/.
The server's status goes in the Status header: 1 subscribed, -1 not subscribed, 6 bad user or password.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


class NotifyServer:
    def __init__(self, data):
        self.passwords = {u["user"]: u["pw"] for u in data["users"]}
        self.messages = data["messages"]
        self.subscriptions = {}  # token -> subscribed user names

    def users_of(self, token):
        return self.subscriptions.get(token, [])

    def am_i_registered(self, req):
        users = self.users_of(req.get("token", ""))
        return (200, "1", ", ".join(users)) if users else (200, "-1", "")

    def login(self, req):
        user = req.get("user", "")
        if self.passwords.get(user) != req.get("pw"):
            return 200, "6", ""
        users = self.subscriptions.setdefault(req.get("token", ""), [])
        if user not in users:
            users.append(user)
        return 200, "1", user

    def logout(self, req):
        user = req.get("user", "")
        if self.passwords.get(user) != req.get("pw"):
            return 200, "6", ""
        users = self.users_of(req.get("token", ""))
        if user in users:
            users.remove(user)
        return 200, "-1", ""

    def history(self, req):
        users = self.users_of(req.get("token", ""))
        rows = sorted((m for m in self.messages if m["user"] in users), key=lambda m: m["Time"])
        data = [{k: m[k] for k in ("Time", "Text", "Status", "Priority")} for m in rows]
        return 200, None, json.dumps({"data": data})

    def acknowledge(self, req):
        users = self.users_of(req.get("token", ""))
        for m in self.messages:
            if str(m["id"]) == str(req.get("messageID")) and m["user"] in users:
                m["Status"] = 1
                return 200, None, ""
        return 404, None, "unknown message"


ROUTES = {
    ("PUT", "/amiregisterd/"): NotifyServer.am_i_registered,
    ("PUT", "/securelogin/"): NotifyServer.login,
    ("PUT", "/securelogout/"): NotifyServer.logout,
    ("POST", "/securemessage/gethistoryJson/"): NotifyServer.history,
    ("PUT", "/securequitieren/"): NotifyServer.acknowledge,
}


class Handler(BaseHTTPRequestHandler):
    server_version = "NotifyStub"

    def handle_request(self):
        route = next((f for (method, path), f in ROUTES.items()
                      if method == self.command and self.path.endswith(path)), None)
        length = int(self.headers.get("Content-Length") or 0)
        try:
            req = json.loads(self.rfile.read(length) or b"{}")
        except ValueError:
            req = None
        if route is None:
            code, status, body = 404, None, "no such route"
        elif not isinstance(req, dict):
            code, status, body = 400, None, "JSON object expected"
        else:
            code, status, body = route(self.server.notify, req)
        payload = body.encode("utf-8")
        self.send_response(code)
        if status is not None:
            self.send_header("Status", status)
        self.send_header("Content-Type", "application/json; charset=utf-8" if status is None else "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    do_PUT = do_POST = do_GET = handle_request


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    data_file = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "notify_data.json")
    with open(data_file, encoding="utf-8") as f:
        notify = NotifyServer(json.load(f))
    httpd = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    httpd.notify = notify
    print("notify stub on http://127.0.0.1:%d/notifyme/rest" % port, flush=True)
    httpd.serve_forever()


if __name__ == "__main__":
    main()
