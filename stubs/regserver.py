# Stand-in for the registration server (http://reg.example/devices.php), a licence server: it refuses
# every phone, answering each request with an empty code, regcode:[]. The tests' JVM reaches it as an
# HTTP proxy on 127.0.0.1:8089 (pom.xml, http.proxyHost/http.proxyPort). Run: python3 stubs/regserver.py
from http.server import BaseHTTPRequestHandler, HTTPServer


class Refuse(BaseHTTPRequestHandler):
    def do_GET(self):
        body = b"regcode:[]"
        self.send_response(200)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", 8089), Refuse).serve_forever()
