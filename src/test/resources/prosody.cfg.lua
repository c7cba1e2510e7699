-- The chat server the tests start (ChatServer): prosody on 127.0.0.1, plain sign-in without TLS,
-- in-band registration for the test accounts, group chat rooms. @DIR@ and @PORT@ are filled in
-- at start.
daemonize = false
pidfile = "@DIR@/prosody.pid"
data_path = "@DIR@/data"
interfaces = { "127.0.0.1" }
c2s_ports = { @PORT@ }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
allow_registration = true
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "register"; "private"; "vcard" }
modules_disabled = { "s2s"; "posix" }
log = { info = "@DIR@/prosody.log"; error = "@DIR@/prosody.err" }
VirtualHost "localhost"
Component "conference.localhost" "muc"
