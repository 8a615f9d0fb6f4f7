/*
 * Stand-in for the native library behind
 * com.zalritix.videoplus.client.statistics.jni.HttpStatisticsNative (the app loads it under a
 * blanked name; the tests and the start load this one by absolute path with System.load).
 *
 * What it does for its Java callers:
 * - startHttpd(initJson) starts a small HTTP server (the "httpd") on 127.0.0.1, on the init's
 *   "port" when that is free, else on a free port; getHttpSrvPort() gives the port (0 when not
 *   started), stopHttpd() stops it.
 * - POST /logUp?type=N with a JSON string body (what ILogApi.logUp sends) is kept as one
 *   statistic: {"type":N,"params":<body>, plus the device fields of the init}. Each kept statistic
 *   is POSTed as that JSON object to <uploadAddr>logUp (uploadAddr from the init, the logger
 *   server) by a forwarding thread; one that can't be delivered is kept and tried again after
 *   uploadInterval seconds or when the next one arrives.
 * - updateSrvInfo(value, i) sets part i (0 uid, 1 phone) of the init's "uid|phone|network"
 *   mobileUserId that goes with every later statistic.
 * - startMonitoring(context) listens for UDP datagrams on port 5002 and hands each one to the
 *   static Java method callbackFromNative(byte[]); endMonitoring() stops listening.
 * - sendUdp(ip, bytes, port) sends one UDP datagram; it returns the bytes sent, or -1.
 * - DLNA: the renderers on the network are the ones the app's setting DLNA_RENDERERS names (in
 *   the settings store "shijia_sp", "uuid=name;uuid=name"). startDlnaService(context) reports each
 *   to dlnaDevicesCallbackFromNative(uuid, name, 0); broadcast2Tv(uuid, url, title) casts to a
 *   known renderer, answered by dlnaResultCallbackFromNative(0, url), or -1 for an unknown one;
 *   doAction(uuid, action, value) on a known renderer is answered by
 *   dlnaResultActionCallbackFromNative(action, value). stopDlnaService forgets them.
 */
#include <jni.h>

#include <arpa/inet.h>
#include <errno.h>
#include <netdb.h>
#include <netinet/in.h>
#include <poll.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

#define MONITOR_PORT 5002
#define MAX_KEYS 32
#define IO_TIMEOUT_SECONDS 5

static JavaVM *java_vm;

/* ---------- small string helpers ---------- */

typedef struct {
    char *data;
    size_t len;
    size_t cap;
} buf_t;

static void buf_add(buf_t *b, const char *s, size_t n) {
    if (b->len + n + 1 > b->cap) {
        size_t cap = b->cap ? b->cap : 256;
        while (b->len + n + 1 > cap) {
            cap *= 2;
        }
        b->data = realloc(b->data, cap);
        b->cap = cap;
    }
    memcpy(b->data + b->len, s, n);
    b->len += n;
    b->data[b->len] = '\0';
}

static void buf_str(buf_t *b, const char *s) {
    buf_add(b, s, strlen(s));
}

/* Appends s as a JSON string literal. */
static void buf_json_string(buf_t *b, const char *s) {
    buf_add(b, "\"", 1);
    for (; *s; s++) {
        unsigned char c = (unsigned char) *s;
        if (c == '"' || c == '\\') {
            char esc[2] = {'\\', (char) c};
            buf_add(b, esc, 2);
        } else if (c < 0x20) {
            char esc[8];
            snprintf(esc, sizeof esc, "\\u%04x", c);
            buf_str(b, esc);
        } else {
            buf_add(b, (const char *) &c, 1);
        }
    }
    buf_add(b, "\"", 1);
}

static void put_utf8(buf_t *b, unsigned long cp) {
    char out[4];
    size_t n;
    if (cp < 0x80) {
        out[0] = (char) cp;
        n = 1;
    } else if (cp < 0x800) {
        out[0] = (char) (0xC0 | (cp >> 6));
        out[1] = (char) (0x80 | (cp & 0x3F));
        n = 2;
    } else if (cp < 0x10000) {
        out[0] = (char) (0xE0 | (cp >> 12));
        out[1] = (char) (0x80 | ((cp >> 6) & 0x3F));
        out[2] = (char) (0x80 | (cp & 0x3F));
        n = 3;
    } else {
        out[0] = (char) (0xF0 | (cp >> 18));
        out[1] = (char) (0x80 | ((cp >> 12) & 0x3F));
        out[2] = (char) (0x80 | ((cp >> 6) & 0x3F));
        out[3] = (char) (0x80 | (cp & 0x3F));
        n = 4;
    }
    buf_add(b, out, n);
}

/* ---------- the init: a flat JSON object of strings ---------- */

typedef struct {
    char *key;
    char *value;
} entry_t;

static entry_t config[MAX_KEYS];
static int config_count;

static const char *skip_ws(const char *p) {
    while (*p == ' ' || *p == '\t' || *p == '\r' || *p == '\n') {
        p++;
    }
    return p;
}

/* Reads the JSON string literal at p (at its opening quote); returns the text after it. */
static const char *read_json_string(const char *p, buf_t *out) {
    p++;
    while (*p && *p != '"') {
        if (*p == '\\' && p[1]) {
            p++;
            switch (*p) {
                case 'b': buf_add(out, "\b", 1); break;
                case 'f': buf_add(out, "\f", 1); break;
                case 'n': buf_add(out, "\n", 1); break;
                case 'r': buf_add(out, "\r", 1); break;
                case 't': buf_add(out, "\t", 1); break;
                case 'u': {
                    char hex[5] = {0};
                    unsigned long cp;
                    strncpy(hex, p + 1, 4);
                    cp = strtoul(hex, NULL, 16);
                    p += strlen(hex);
                    if (cp >= 0xD800 && cp < 0xDC00 && p[1] == '\\' && p[2] == 'u') {
                        char low[5] = {0};
                        unsigned long lo;
                        strncpy(low, p + 3, 4);
                        lo = strtoul(low, NULL, 16);
                        if (lo >= 0xDC00 && lo < 0xE000) {
                            cp = 0x10000 + ((cp - 0xD800) << 10) + (lo - 0xDC00);
                            p += 2 + strlen(low);
                        }
                    }
                    put_utf8(out, cp);
                    break;
                }
                default: buf_add(out, p, 1); break;
            }
            p++;
        } else {
            buf_add(out, p, 1);
            p++;
        }
    }
    return *p == '"' ? p + 1 : p;
}

static void config_clear(void) {
    int i;
    for (i = 0; i < config_count; i++) {
        free(config[i].key);
        free(config[i].value);
    }
    config_count = 0;
}

static const char *config_get(const char *key) {
    int i;
    for (i = 0; i < config_count; i++) {
        if (strcmp(config[i].key, key) == 0) {
            return config[i].value;
        }
    }
    return NULL;
}

static void config_set(const char *key, const char *value) {
    int i;
    for (i = 0; i < config_count; i++) {
        if (strcmp(config[i].key, key) == 0) {
            free(config[i].value);
            config[i].value = strdup(value);
            return;
        }
    }
    if (config_count < MAX_KEYS) {
        config[config_count].key = strdup(key);
        config[config_count].value = strdup(value);
        config_count++;
    }
}

/* Parses {"key":"value",...}; a value that is not a string is kept as its text. */
static void config_parse(const char *json) {
    const char *p = skip_ws(json);
    config_clear();
    if (*p != '{') {
        return;
    }
    p++;
    for (;;) {
        buf_t key = {0}, value = {0};
        p = skip_ws(p);
        if (*p != '"') {
            break;
        }
        p = skip_ws(read_json_string(p, &key));
        if (*p == ':') {
            p = skip_ws(p + 1);
        }
        if (*p == '"') {
            p = read_json_string(p, &value);
        } else {
            const char *start = p;
            while (*p && *p != ',' && *p != '}') {
                p++;
            }
            while (p > start && (p[-1] == ' ' || p[-1] == '\n' || p[-1] == '\r' || p[-1] == '\t')) {
                p--;
            }
            buf_add(&value, start, (size_t) (p - start));
        }
        buf_add(&key, "", 0);
        buf_add(&value, "", 0);
        config_set(key.data, value.data);
        free(key.data);
        free(value.data);
        p = skip_ws(p);
        if (*p != ',') {
            break;
        }
        p++;
    }
}

/* ---------- the httpd ---------- */

typedef struct record {
    char *json;
    struct record *next;
} record_t;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t wake = PTHREAD_COND_INITIALIZER;
static record_t *pending_head;
static record_t *pending_tail;
static int httpd_fd = -1;
static int httpd_port;
static int httpd_running;
static pthread_t httpd_thread;
static pthread_t forward_thread;

/* The init fields that configure the httpd itself; the others describe the phone and go with
 * each statistic. */
static int is_server_key(const char *key) {
    static const char *keys[] = {"webRoot", "host", "port", "packageCount", "uploadInterval",
                                 "uploadAddr", NULL};
    int i;
    for (i = 0; keys[i]; i++) {
        if (strcmp(keys[i], key) == 0) {
            return 1;
        }
    }
    return 0;
}

/* Keeps one statistic and wakes the forwarder. Called with the lock held. */
static void keep_statistic(int type, const char *body) {
    buf_t json = {0};
    char number[32];
    const char *p = skip_ws(body);
    size_t n = strlen(p);
    int i;
    record_t *record;
    while (n > 0 && (p[n - 1] == ' ' || p[n - 1] == '\n' || p[n - 1] == '\r' || p[n - 1] == '\t')) {
        n--;
    }
    snprintf(number, sizeof number, "%d", type);
    buf_str(&json, "{\"type\":");
    buf_str(&json, number);
    buf_str(&json, ",\"params\":");
    if (n >= 2 && p[0] == '"' && p[n - 1] == '"') {
        /* already a JSON string, as Retrofit's Gson converter writes a String body */
        buf_add(&json, p, n);
    } else {
        char *text = strndup(p, n);
        buf_json_string(&json, text);
        free(text);
    }
    for (i = 0; i < config_count; i++) {
        if (!is_server_key(config[i].key)) {
            buf_str(&json, ",");
            buf_json_string(&json, config[i].key);
            buf_str(&json, ":");
            buf_json_string(&json, config[i].value);
        }
    }
    buf_str(&json, "}");
    record = calloc(1, sizeof *record);
    record->json = json.data;
    if (pending_tail) {
        pending_tail->next = record;
    } else {
        pending_head = record;
    }
    pending_tail = record;
    pthread_cond_signal(&wake);
}

static void set_timeouts(int fd) {
    struct timeval tv;
    tv.tv_sec = IO_TIMEOUT_SECONDS;
    tv.tv_usec = 0;
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
}

static int send_all(int fd, const char *data, size_t n) {
    while (n > 0) {
        ssize_t sent = send(fd, data, n, MSG_NOSIGNAL);
        if (sent <= 0) {
            return -1;
        }
        data += sent;
        n -= (size_t) sent;
    }
    return 0;
}

static void reply(int fd, int code, const char *status, const char *body) {
    char head[256];
    snprintf(head, sizeof head,
             "HTTP/1.1 %d %s\r\nContent-Type: application/json; charset=utf-8\r\n"
             "Content-Length: %zu\r\nConnection: close\r\n\r\n", code, status, strlen(body));
    send_all(fd, head, strlen(head));
    send_all(fd, body, strlen(body));
}

/* Finds a header's value (case-insensitive name) in the request head. */
static const char *find_header(const char *head, const char *name) {
    size_t n = strlen(name);
    const char *line = strstr(head, "\r\n");
    while (line && line[2]) {
        line += 2;
        if (strncasecmp(line, name, n) == 0 && line[n] == ':') {
            return skip_ws(line + n + 1);
        }
        line = strstr(line, "\r\n");
    }
    return NULL;
}

static void handle_connection(int fd) {
    buf_t in = {0};
    char chunk[4096];
    char *end = NULL;
    char method[16] = {0}, target[2048] = {0};
    const char *length_header;
    size_t head_len, body_len = 0;
    char *path, *query, *name;
    set_timeouts(fd);
    while (!(end = in.data ? strstr(in.data, "\r\n\r\n") : NULL)) {
        ssize_t got = recv(fd, chunk, sizeof chunk, 0);
        if (got <= 0 || in.len > 65536) {
            free(in.data);
            return;
        }
        buf_add(&in, chunk, (size_t) got);
    }
    head_len = (size_t) (end - in.data) + 4;
    *end = '\0';
    length_header = find_header(in.data, "Content-Length");
    if (length_header) {
        body_len = strtoul(length_header, NULL, 10);
    }
    sscanf(in.data, "%15s %2047s", method, target);
    *end = '\r';
    while (in.len - head_len < body_len) {
        ssize_t got = recv(fd, chunk, sizeof chunk, 0);
        if (got <= 0) {
            free(in.data);
            return;
        }
        buf_add(&in, chunk, (size_t) got);
    }
    path = target;
    query = strchr(target, '?');
    if (query) {
        *query++ = '\0';
    }
    name = strrchr(path, '/');
    name = name ? name + 1 : path;
    if (strcmp(method, "POST") == 0 && strcmp(name, "logUp") == 0) {
        int type = 0;
        char *body = strndup(in.data + head_len, body_len);
        char *param = query;
        while (param && *param) {
            if (strncmp(param, "type=", 5) == 0) {
                type = atoi(param + 5);
            }
            param = strchr(param, '&');
            if (param) {
                param++;
            }
        }
        pthread_mutex_lock(&lock);
        keep_statistic(type, body);
        pthread_mutex_unlock(&lock);
        free(body);
        reply(fd, 200, "OK", "{\"code\":0,\"message\":\"success\"}");
    } else {
        reply(fd, 404, "Not Found", "{\"code\":1,\"message\":\"not found\"}");
    }
    free(in.data);
}

static void *httpd_loop(void *arg) {
    int fd = (int) (long) arg;
    for (;;) {
        struct pollfd pfd = {fd, POLLIN, 0};
        int running, client;
        pthread_mutex_lock(&lock);
        running = httpd_running;
        pthread_mutex_unlock(&lock);
        if (!running) {
            break;
        }
        if (poll(&pfd, 1, 200) <= 0) {
            continue;
        }
        client = accept(fd, NULL, NULL);
        if (client >= 0) {
            handle_connection(client);
            close(client);
        }
    }
    return NULL;
}

/* POSTs one statistic to <uploadAddr>logUp; returns 0 when the logger took it (2xx). */
static int upload(const char *upload_addr, const char *json) {
    char host[256] = {0}, port[16] = "80";
    const char *p, *slash, *colon;
    buf_t request = {0};
    struct addrinfo hints, *found = NULL, *ai;
    int fd = -1, ok = -1;
    char status[64] = {0};
    ssize_t got = 0, total = 0;
    if (!upload_addr || strncmp(upload_addr, "http://", 7) != 0) {
        return -1;
    }
    p = upload_addr + 7;
    slash = strchr(p, '/');
    if (!slash) {
        slash = p + strlen(p);
    }
    colon = memchr(p, ':', (size_t) (slash - p));
    if (colon) {
        snprintf(host, sizeof host, "%.*s", (int) (colon - p), p);
        snprintf(port, sizeof port, "%.*s", (int) (slash - colon - 1), colon + 1);
    } else {
        snprintf(host, sizeof host, "%.*s", (int) (slash - p), p);
    }
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &found) != 0) {
        return -1;
    }
    for (ai = found; ai; ai = ai->ai_next) {
        fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
        if (fd < 0) {
            continue;
        }
        set_timeouts(fd);
        if (connect(fd, ai->ai_addr, ai->ai_addrlen) == 0) {
            break;
        }
        close(fd);
        fd = -1;
    }
    freeaddrinfo(found);
    if (fd < 0) {
        return -1;
    }
    {
        char head[512];
        snprintf(head, sizeof head,
                 "POST %s%slogUp HTTP/1.1\r\nHost: %s:%s\r\n"
                 "Content-Type: application/json; charset=utf-8\r\nContent-Length: %zu\r\n"
                 "Connection: close\r\n\r\n",
                 *slash ? slash : "/", (*slash && slash[strlen(slash) - 1] == '/') || !*slash ? "" : "/",
                 host, port, strlen(json));
        buf_str(&request, head);
        buf_str(&request, json);
    }
    if (send_all(fd, request.data, request.len) == 0) {
        while (total < (ssize_t) sizeof status - 1
               && (got = recv(fd, status + total, sizeof status - 1 - (size_t) total, 0)) > 0) {
            total += got;
            if (strchr(status, '\n')) {
                break;
            }
        }
        if (strncmp(status, "HTTP/1.", 7) == 0 && status[8] == ' ' && status[9] == '2') {
            ok = 0;
        }
    }
    free(request.data);
    close(fd);
    return ok;
}

static void *forward_loop(void *arg) {
    (void) arg;
    pthread_mutex_lock(&lock);
    while (httpd_running) {
        record_t *record = pending_head;
        char *addr;
        const char *interval;
        int delivered;
        if (!record) {
            pthread_cond_wait(&wake, &lock);
            continue;
        }
        addr = config_get("uploadAddr") ? strdup(config_get("uploadAddr")) : NULL;
        pthread_mutex_unlock(&lock);
        delivered = upload(addr, record->json) == 0;
        free(addr);
        pthread_mutex_lock(&lock);
        if (delivered) {
            pending_head = record->next;
            if (!pending_head) {
                pending_tail = NULL;
            }
            free(record->json);
            free(record);
        } else if (httpd_running) {
            struct timespec until;
            interval = config_get("uploadInterval");
            clock_gettime(CLOCK_REALTIME, &until);
            until.tv_sec += interval && atoi(interval) > 0 ? atoi(interval) : 60;
            pthread_cond_timedwait(&wake, &lock, &until);
        }
    }
    pthread_mutex_unlock(&lock);
    return NULL;
}

static int listen_on(int port) {
    struct sockaddr_in addr;
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    int one = 1;
    if (fd < 0) {
        return -1;
    }
    setsockopt(fd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one);
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    addr.sin_port = htons((unsigned short) port);
    if (bind(fd, (struct sockaddr *) &addr, sizeof addr) != 0 || listen(fd, 16) != 0) {
        close(fd);
        return -1;
    }
    return fd;
}

JNIEXPORT void JNICALL
Java_com_zalritix_videoplus_client_statistics_jni_HttpStatisticsNative_startHttpd(
        JNIEnv *env, jobject thiz, jstring init) {
    const char *text = init ? (*env)->GetStringUTFChars(env, init, NULL) : NULL;
    const char *port_text;
    int fd;
    struct sockaddr_in bound;
    socklen_t bound_len = sizeof bound;
    (void) thiz;
    pthread_mutex_lock(&lock);
    config_parse(text ? text : "{}");
    if (text) {
        (*env)->ReleaseStringUTFChars(env, init, text);
    }
    if (httpd_running) {
        /* already serving: the new init only replaces the fields */
        pthread_mutex_unlock(&lock);
        return;
    }
    port_text = config_get("port");
    fd = port_text && atoi(port_text) > 0 ? listen_on(atoi(port_text)) : -1;
    if (fd < 0) {
        fd = listen_on(0);
    }
    if (fd < 0) {
        pthread_mutex_unlock(&lock);
        fprintf(stderr, "httpstat: the httpd can't listen: %s\n", strerror(errno));
        return;
    }
    getsockname(fd, (struct sockaddr *) &bound, &bound_len);
    httpd_fd = fd;
    httpd_port = ntohs(bound.sin_port);
    httpd_running = 1;
    pthread_create(&httpd_thread, NULL, httpd_loop, (void *) (long) fd);
    pthread_create(&forward_thread, NULL, forward_loop, NULL);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL
Java_com_zalritix_videoplus_client_statistics_jni_HttpStatisticsNative_stopHttpd(
        JNIEnv *env, jobject thiz) {
    int running;
    (void) env;
    (void) thiz;
    pthread_mutex_lock(&lock);
    running = httpd_running;
    httpd_running = 0;
    pthread_cond_broadcast(&wake);
    pthread_mutex_unlock(&lock);
    if (!running) {
        return;
    }
    pthread_join(httpd_thread, NULL);
    pthread_join(forward_thread, NULL);
    pthread_mutex_lock(&lock);
    close(httpd_fd);
    httpd_fd = -1;
    httpd_port = 0;
    while (pending_head) {
        record_t *next = pending_head->next;
        free(pending_head->json);
        free(pending_head);
        pending_head = next;
    }
    pending_tail = NULL;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL
Java_com_zalritix_videoplus_client_statistics_jni_HttpStatisticsNative_getHttpSrvPort(
        JNIEnv *env, jobject thiz) {
    int port;
    (void) env;
    (void) thiz;
    pthread_mutex_lock(&lock);
    port = httpd_port;
    pthread_mutex_unlock(&lock);
    return port;
}

JNIEXPORT void JNICALL
Java_com_zalritix_videoplus_client_statistics_jni_HttpStatisticsNative_updateSrvInfo(
        JNIEnv *env, jobject thiz, jstring value, jint index) {
    const char *text;
    const char *current;
    buf_t updated = {0};
    int part = 0;
    const char *p;
    (void) thiz;
    if (!value || index < 0) {
        return;
    }
    text = (*env)->GetStringUTFChars(env, value, NULL);
    pthread_mutex_lock(&lock);
    current = config_get("mobileUserId");
    p = current ? current : "";
    /* mobileUserId is "uid|phone|network": part index is replaced, the others kept */
    for (;;) {
        const char *bar = strchr(p, '|');
        size_t n = bar ? (size_t) (bar - p) : strlen(p);
        if (part > 0) {
            buf_add(&updated, "|", 1);
        }
        if (part == index) {
            buf_str(&updated, text);
        } else {
            buf_add(&updated, p, n);
        }
        part++;
        if (bar) {
            p = bar + 1;
        } else if (part <= index) {
            p = "";
        } else {
            break;
        }
    }
    config_set("mobileUserId", updated.data);
    pthread_mutex_unlock(&lock);
    free(updated.data);
    (*env)->ReleaseStringUTFChars(env, value, text);
}

/* ---------- UDP: monitoring and sending ---------- */

static jclass native_class;
static jmethodID callback_method;
static int monitor_fd = -1;
static int monitor_running;
static pthread_t monitor_thread;

static void *monitor_loop(void *arg) {
    int fd = (int) (long) arg;
    JNIEnv *env = NULL;
    unsigned char packet[65536];
    if ((*java_vm)->AttachCurrentThreadAsDaemon(java_vm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    for (;;) {
        struct pollfd pfd = {fd, POLLIN, 0};
        int running;
        ssize_t got;
        pthread_mutex_lock(&lock);
        running = monitor_running;
        pthread_mutex_unlock(&lock);
        if (!running) {
            break;
        }
        if (poll(&pfd, 1, 200) <= 0) {
            continue;
        }
        got = recv(fd, packet, sizeof packet, 0);
        if (got > 0) {
            jbyteArray bytes = (*env)->NewByteArray(env, (jsize) got);
            (*env)->SetByteArrayRegion(env, bytes, 0, (jsize) got, (const jbyte *) packet);
            (*env)->CallStaticVoidMethod(env, native_class, callback_method, bytes);
            if ((*env)->ExceptionCheck(env)) {
                (*env)->ExceptionDescribe(env);
                (*env)->ExceptionClear(env);
            }
            (*env)->DeleteLocalRef(env, bytes);
        }
    }
    (*java_vm)->DetachCurrentThread(java_vm);
    return NULL;
}

JNIEXPORT void JNICALL
Java_com_zalritix_videoplus_client_statistics_jni_HttpStatisticsNative_startMonitoring(
        JNIEnv *env, jobject thiz, jobject context) {
    struct sockaddr_in addr;
    int fd, one = 1;
    (void) context;
    pthread_mutex_lock(&lock);
    if (monitor_running) {
        pthread_mutex_unlock(&lock);
        return;
    }
    if (!native_class) {
        /* the class of the caller, so the callback resolves in the app's class loader */
        jclass type = (*env)->GetObjectClass(env, thiz);
        native_class = (*env)->NewGlobalRef(env, type);
        callback_method = (*env)->GetStaticMethodID(env, native_class, "callbackFromNative", "([B)V");
        (*env)->DeleteLocalRef(env, type);
    }
    if (!callback_method) {
        (*env)->ExceptionClear(env);
        pthread_mutex_unlock(&lock);
        return;
    }
    fd = socket(AF_INET, SOCK_DGRAM, 0);
    setsockopt(fd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one);
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_addr.s_addr = htonl(INADDR_ANY);
    addr.sin_port = htons(MONITOR_PORT);
    if (fd < 0 || bind(fd, (struct sockaddr *) &addr, sizeof addr) != 0) {
        fprintf(stderr, "httpstat: can't listen on UDP %d: %s\n", MONITOR_PORT, strerror(errno));
        if (fd >= 0) {
            close(fd);
        }
        pthread_mutex_unlock(&lock);
        return;
    }
    monitor_fd = fd;
    monitor_running = 1;
    pthread_create(&monitor_thread, NULL, monitor_loop, (void *) (long) fd);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL
Java_com_zalritix_videoplus_client_statistics_jni_HttpStatisticsNative_endMonitoring(
        JNIEnv *env, jobject thiz) {
    int running;
    (void) env;
    (void) thiz;
    pthread_mutex_lock(&lock);
    running = monitor_running;
    monitor_running = 0;
    pthread_mutex_unlock(&lock);
    if (!running) {
        return;
    }
    pthread_join(monitor_thread, NULL);
    close(monitor_fd);
    monitor_fd = -1;
}

JNIEXPORT jint JNICALL
Java_com_zalritix_videoplus_client_statistics_jni_HttpStatisticsNative_sendUdp(
        JNIEnv *env, jobject thiz, jstring ip, jbyteArray data, jint port) {
    struct addrinfo hints, *found = NULL;
    char port_text[16];
    const char *host;
    jbyte *bytes;
    jsize n;
    int fd, one = 1;
    ssize_t sent = -1;
    (void) thiz;
    if (!ip || !data) {
        return -1;
    }
    host = (*env)->GetStringUTFChars(env, ip, NULL);
    snprintf(port_text, sizeof port_text, "%d", (int) port);
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_INET;
    hints.ai_socktype = SOCK_DGRAM;
    if (getaddrinfo(host, port_text, &hints, &found) == 0) {
        fd = socket(found->ai_family, found->ai_socktype, found->ai_protocol);
        if (fd >= 0) {
            setsockopt(fd, SOL_SOCKET, SO_BROADCAST, &one, sizeof one);
            n = (*env)->GetArrayLength(env, data);
            bytes = (*env)->GetByteArrayElements(env, data, NULL);
            sent = sendto(fd, bytes, (size_t) n, 0, found->ai_addr, found->ai_addrlen);
            (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
            close(fd);
        }
        freeaddrinfo(found);
    }
    (*env)->ReleaseStringUTFChars(env, ip, host);
    return (jint) sent;
}

/* ---------- DLNA: the renderers a setting names ---------- */

#define MAX_RENDERERS 16

static char *renderers[MAX_RENDERERS];
static int renderer_count;

static void renderers_clear(void) {
    int i;
    for (i = 0; i < renderer_count; i++) {
        free(renderers[i]);
    }
    renderer_count = 0;
}

static int renderer_known(const char *uuid) {
    int i, found = 0;
    pthread_mutex_lock(&lock);
    for (i = 0; i < renderer_count && !found; i++) {
        found = strcmp(renderers[i], uuid) == 0;
    }
    pthread_mutex_unlock(&lock);
    return found;
}

/* context.getSharedPreferences("shijia_sp", 0).getString("DLNA_RENDERERS", ""), or NULL */
static jstring renderers_setting(JNIEnv *env, jobject context) {
    jclass context_class = (*env)->GetObjectClass(env, context);
    jmethodID get_prefs = (*env)->GetMethodID(env, context_class, "getSharedPreferences",
            "(Ljava/lang/String;I)Landroid/content/SharedPreferences;");
    jobject prefs;
    jmethodID get_string;
    if (!get_prefs) {
        return NULL;
    }
    prefs = (*env)->CallObjectMethod(env, context, get_prefs, (*env)->NewStringUTF(env, "shijia_sp"), 0);
    if ((*env)->ExceptionCheck(env) || !prefs) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    get_string = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, prefs), "getString",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, prefs, get_string,
            (*env)->NewStringUTF(env, "DLNA_RENDERERS"), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT void JNICALL
Java_com_zalritix_videoplus_client_statistics_jni_HttpStatisticsNative_startDlnaService(
        JNIEnv *env, jobject thiz, jobject context) {
    jclass native = (*env)->GetObjectClass(env, thiz);
    jmethodID found = (*env)->GetStaticMethodID(env, native, "dlnaDevicesCallbackFromNative",
            "(Ljava/lang/String;Ljava/lang/String;I)V");
    jstring setting = context ? renderers_setting(env, context) : NULL;
    char *list, *entry, *save = NULL;
    const char *text;
    if (!setting) {
        return;
    }
    text = (*env)->GetStringUTFChars(env, setting, NULL);
    list = strdup(text);
    (*env)->ReleaseStringUTFChars(env, setting, text);
    pthread_mutex_lock(&lock);
    renderers_clear();
    pthread_mutex_unlock(&lock);
    for (entry = strtok_r(list, ";", &save); entry; entry = strtok_r(NULL, ";", &save)) {
        char *name = strchr(entry, '=');
        if (!name || name == entry) {
            continue;
        }
        *name++ = '\0';
        pthread_mutex_lock(&lock);
        if (renderer_count < MAX_RENDERERS) {
            renderers[renderer_count++] = strdup(entry);
        }
        pthread_mutex_unlock(&lock);
        (*env)->CallStaticVoidMethod(env, native, found, (*env)->NewStringUTF(env, entry),
                (*env)->NewStringUTF(env, name), 0);
    }
    free(list);
}

JNIEXPORT void JNICALL
Java_com_zalritix_videoplus_client_statistics_jni_HttpStatisticsNative_stopDlnaService(
        JNIEnv *env, jobject thiz) {
    (void) env;
    (void) thiz;
    pthread_mutex_lock(&lock);
    renderers_clear();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL
Java_com_zalritix_videoplus_client_statistics_jni_HttpStatisticsNative_broadcast2Tv(
        JNIEnv *env, jobject thiz, jstring uuid, jstring url, jstring title) {
    jclass native = (*env)->GetObjectClass(env, thiz);
    jmethodID result = (*env)->GetStaticMethodID(env, native, "dlnaResultCallbackFromNative",
            "(ILjava/lang/String;)V");
    const char *id = (*env)->GetStringUTFChars(env, uuid, NULL);
    int known = renderer_known(id);
    (void) title;
    (*env)->ReleaseStringUTFChars(env, uuid, id);
    (*env)->CallStaticVoidMethod(env, native, result, known ? 0 : -1,
            known ? url : (*env)->NewStringUTF(env, "no such renderer"));
}

JNIEXPORT void JNICALL
Java_com_zalritix_videoplus_client_statistics_jni_HttpStatisticsNative_doAction(
        JNIEnv *env, jobject thiz, jstring uuid, jint action, jstring value) {
    jclass native = (*env)->GetObjectClass(env, thiz);
    jmethodID answer = (*env)->GetStaticMethodID(env, native, "dlnaResultActionCallbackFromNative",
            "(ILjava/lang/String;)V");
    const char *id = (*env)->GetStringUTFChars(env, uuid, NULL);
    int known = renderer_known(id);
    (*env)->ReleaseStringUTFChars(env, uuid, id);
    if (known) {
        (*env)->CallStaticVoidMethod(env, native, answer, action, value);
    }
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) reserved;
    java_vm = vm;
    return JNI_VERSION_1_6;
}
