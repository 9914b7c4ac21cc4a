// Stand-in for the course app's server, which can't be had here: a small in-memory replacement
// serving the routes the app calls (accounts, courses, videos, ratings, recommendations, leaderboard,
// notes and the /chat page). Courses come from data.json next to
// this file; students, tokens, enrolments, watched marks, ratings and notes live in memory only.
// Run: node stubs/server.js   (PORT env var, default 8090; listens on 127.0.0.1 only; no npm deps)
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const { URL } = require('url');

const PORT = Number(process.env.PORT) || 8090;
const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const courses = data.courses;

// Every video in data order, with its course and position in its lecture.
const allVideos = [];
for (const c of courses) {
  for (const lec of c.lectures) {
    lec.videos.forEach((v, i) => allVideos.push({ ...v, course: c, lecture: String(lec.number), videoNumber: String(i + 1) }));
  }
}
const videoById = new Map(allVideos.map((v) => [v.id, v]));

// ---- in-memory state ----
const students = [];              // in sign-up order: {fullName, email, passHash, enrolled:Set, watched:Set}
const tokens = new Map();         // token -> student
const ratings = new Map();        // videoId -> Map(student -> 1..5)
const notes = [];                 // {_id, title, contents, status, student, videoId}
let noteSeq = 0;

class HttpError extends Error {
  constructor(status, message) { super(message); this.status = status; }
}
const fail = (status, message) => { throw new HttpError(status, message); };
const hash = (s) => crypto.createHash('sha256').update(s).digest('hex');
const filled = (v) => typeof v === 'string' && v.trim() !== '';

const points = (s) => s.watched.size * 10;
const badgeFor = (p) => (p >= 30 ? 'Gold' : p >= 20 ? 'Silver' : p >= 10 ? 'Bronze' : '');
// Points desc; Array.prototype.sort is stable, so ties keep sign-up order.
const ranking = () => students.slice().sort((a, b) => points(b) - points(a));

function findCourse(id) { return courses.find((c) => c._id === id) || fail(404, 'Course not found'); }
function findVideo(id) { return videoById.get(id) || fail(404, 'Video not found'); }

function courseJson(c, st) {
  const vids = allVideos.filter((v) => v.course === c);
  const enrolled = st.enrolled.has(c._id);
  const seen = vids.filter((v) => st.watched.has(v.id)).length;
  return {
    _id: c._id,
    title: c.title,
    creator: { fullName: c.creator.fullName },
    numEnrolledStudents: students.filter((s) => s.enrolled.has(c._id)).length,
    progress: enrolled && vids.length ? Math.round((seen / vids.length) * 100) : 0,
  };
}

function ratingSummary(videoId, st) {
  const m = ratings.get(videoId) || new Map();
  const vals = [...m.values()];
  const avg = vals.length ? vals.reduce((a, b) => a + b, 0) / vals.length : 0;
  return { averageRating: Math.round(avg * 100) / 100, ratingCount: vals.length, userRating: m.has(st) ? m.get(st) : null };
}

const noteJson = (n) => ({ _id: n._id, title: n.title, contents: n.contents, status: n.status });
function ownNote(id, st) { return notes.find((n) => n._id === id && n.student === st) || fail(404, 'Note not found'); }
function checkNote(body) {
  if (!filled(body.title) || !filled(body.contents)) fail(400, 'Title and content are required');
}

// ---- handlers: ({st, params, body, query}) -> [status, body] ----
function signup({ body }) {
  const { fullName, email, password } = body;
  if (!filled(fullName) || !filled(email) || !filled(password)) fail(400, 'All fields are required');
  const mail = email.trim();
  if (students.some((s) => s.email.toLowerCase() === mail.toLowerCase())) fail(409, 'Email already registered');
  students.push({ fullName: fullName.trim(), email: mail, passHash: hash(password), enrolled: new Set(), watched: new Set() });
  return [201, { message: 'Account created' }];
}

function login({ body }) {
  const { email, password } = body;
  if (!filled(email) || !filled(password)) fail(400, 'Email and password are required');
  const st = students.find((s) => s.email.toLowerCase() === email.trim().toLowerCase());
  if (!st || st.passHash !== hash(password)) fail(401, 'Invalid email or password');
  const token = crypto.randomBytes(24).toString('hex');
  tokens.set(token, st);
  return [200, { token, fullName: st.fullName, email: st.email }];
}

function me({ st }) {
  const p = points(st);
  const rank = p > 0 ? ranking().filter((s) => points(s) > 0).indexOf(st) + 1 : 0;
  return [200, { fullName: st.fullName, email: st.email, rank, badge: badgeFor(p) }];
}

function enroll({ st, params }) {
  const c = findCourse(params.id);
  if (st.enrolled.has(c._id)) fail(400, 'Already enrolled');
  st.enrolled.add(c._id);
  return [200, { message: 'Enrolled' }];
}

function courseDetails({ st, params }) {
  const c = findCourse(params.id);
  const videos = {};
  for (const lec of c.lectures) {
    videos[String(lec.number)] = lec.videos.map((v, i) => ({
      id: v.id, title: v.title, videoNumber: String(i + 1), duration: v.duration, watched: st.watched.has(v.id),
    }));
  }
  return [200, { _id: c._id, title: c.title, videos }];
}

function videoDetail({ params }) {
  const v = findVideo(params.id);
  const next = allVideos[allVideos.indexOf(v) + 1];
  const nextVideo = next && next.course === v.course ? { id: next.id, title: next.title } : null;
  return [200, { id: v.id, title: v.title, description: v.description, youtubeId: v.youtubeId, nextVideo }];
}

function recommendations({ params, query }) {
  const v = findVideo(params.id);
  const page = Math.max(1, parseInt(query.get('page'), 10) || 1);
  const limit = Math.max(1, parseInt(query.get('limit'), 10) || 4);
  const others = allVideos.filter((o) => o !== v);
  const list = [...others.filter((o) => o.course === v.course), ...others.filter((o) => o.course !== v.course)];
  const start = (page - 1) * limit;
  const videos = list.slice(start, start + limit).map((o) => ({ id: o.id, title: o.title, courseTitle: o.course.title }));
  return [200, { videos, hasMore: start + limit < list.length }];
}

function rate({ st, params, body }) {
  const v = findVideo(params.id);
  const r = body.rating;
  if (!Number.isInteger(r) || r < 1 || r > 5) fail(400, 'Rating must be between 1 and 5');
  if (!ratings.has(v.id)) ratings.set(v.id, new Map());
  ratings.get(v.id).set(st, r);
  return [200, ratingSummary(v.id, st)];
}

function unrate({ st, params }) {
  const v = findVideo(params.id);
  const m = ratings.get(v.id);
  if (!m || !m.has(st)) fail(404, 'No rating to delete');
  m.delete(st);
  return [200, ratingSummary(v.id, st)];
}

function leaderboard() {
  return [200, ranking().map((s, i) => ({ fullName: s.fullName, points: points(s), badge: badgeFor(points(s)), rank: i + 1 }))];
}

function addNote({ st, params, body }) {
  const v = findVideo(params.id);
  checkNote(body);
  const n = { _id: 'n' + ++noteSeq, title: body.title.trim(), contents: body.contents.trim(), status: 'pending', student: st, videoId: v.id };
  notes.push(n);
  return [201, noteJson(n)];
}

function editNote({ st, params, body }) {
  const n = ownNote(params.noteId, st);
  checkNote(body);
  n.title = body.title.trim();
  n.contents = body.contents.trim();
  return [200, noteJson(n)];
}

function deleteNote({ st, params }) {
  const n = ownNote(params.noteId, st);
  notes.splice(notes.indexOf(n), 1);
  return [200, { message: 'Note deleted' }];
}

const CHAT_PAGE = `<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>Chat Assistant</title>
</head><body>
<h1>Chat Assistant</h1>
<p>This page stands in for the chat assistant, an outside service that is not rebuilt here.</p>
</body></html>
`;

// ---- route table: [method, path pattern, handler, needs auth] ----
const routes = [
  ['POST', '/api/auth/signup', signup, false],
  ['POST', '/api/auth/login', login, false],
  ['GET', '/api/students/me', me, true],
  ['GET', '/api/courses', ({ st }) => [200, courses.map((c) => courseJson(c, st))], true],
  ['GET', '/api/courses/ongoing', ({ st }) => [200, courses.filter((c) => st.enrolled.has(c._id)).map((c) => courseJson(c, st))], true],
  ['GET', '/api/courses/remaining', ({ st }) => [200, courses.filter((c) => !st.enrolled.has(c._id)).map((c) => courseJson(c, st))], true],
  ['POST', '/api/courses/:id/enroll', enroll, true],
  ['GET', '/api/courses/:id', courseDetails, true],
  ['GET', '/api/videos/:id', videoDetail, true],
  ['POST', '/api/videos/:id/watched', ({ st, params }) => (st.watched.add(findVideo(params.id).id), [200, { message: 'Marked watched' }]), true],
  ['DELETE', '/api/videos/:id/watched', ({ st, params }) => (st.watched.delete(findVideo(params.id).id), [200, { message: 'Unmarked' }]), true],
  ['GET', '/api/videos/:id/ratings', ({ st, params }) => [200, ratingSummary(findVideo(params.id).id, st)], true],
  ['POST', '/api/videos/:id/ratings', rate, true],
  ['DELETE', '/api/videos/:id/ratings', unrate, true],
  ['GET', '/api/videos/:id/recommendations', recommendations, true],
  ['GET', '/api/leaderboard', leaderboard, true],
  ['GET', '/api/videos/:id/notes', ({ st, params }) => {
    const v = findVideo(params.id);
    return [200, notes.filter((n) => n.student === st && n.videoId === v.id).map(noteJson)];
  }, true],
  ['POST', '/api/videos/:id/notes', addNote, true],
  ['PUT', '/api/notes/:noteId', editNote, true],
  ['DELETE', '/api/notes/:noteId', deleteNote, true],
].map(([method, pattern, handler, auth]) => {
  const names = [];
  const re = new RegExp('^' + pattern.replace(/:(\w+)/g, (_, n) => (names.push(n), '([^/]+)')) + '/?$');
  return { method, re, names, handler, auth };
});

function send(res, status, body, type = 'application/json; charset=utf-8') {
  const text = typeof body === 'string' ? body : JSON.stringify(body);
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': Buffer.byteLength(text) });
  res.end(text);
}

function readBody(req) {
  return new Promise((resolve) => {
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('end', () => {
      try {
        const parsed = JSON.parse(Buffer.concat(chunks).toString('utf8') || '{}');
        resolve(parsed && typeof parsed === 'object' ? parsed : {});
      } catch { resolve({}); } // unreadable body: treated as empty, so field checks give the contract's messages
    });
    req.on('error', () => resolve({}));
  });
}

async function handle(req, res) {
  const url = new URL(req.url, 'http://127.0.0.1');
  if (req.method === 'GET' && url.pathname.replace(/\/$/, '') === '/chat') return send(res, 200, CHAT_PAGE, 'text/html; charset=utf-8');
  let match = null;
  const route = routes.find((r) => r.method === req.method && (match = r.re.exec(url.pathname)));
  if (!route) return send(res, 404, { message: 'Not found' });
  const params = {};
  route.names.forEach((n, i) => (params[n] = decodeURIComponent(match[i + 1])));
  let st = null;
  if (route.auth) {
    const m = /^Bearer\s+(\S+)$/i.exec(req.headers.authorization || '');
    st = m && tokens.get(m[1]);
    if (!st) return send(res, 401, { message: 'Unauthorized' });
  }
  const body = await readBody(req);
  try {
    const [status, out] = route.handler({ st, params, body, query: url.searchParams });
    send(res, status, out);
  } catch (e) {
    if (e instanceof HttpError) send(res, e.status, { message: e.message });
    else send(res, 500, { message: 'Internal error' });
  }
}

const server = http.createServer((req, res) => {
  handle(req, res).catch(() => { if (!res.headersSent) send(res, 500, { message: 'Internal error' }); });
});
server.listen(PORT, '127.0.0.1', () => console.log(`stand-in listening on http://127.0.0.1:${PORT}`));
for (const sig of ['SIGTERM', 'SIGINT']) process.on(sig, () => process.exit(0));
