-- XMPP server for the tests: .ci/run starts it (prosody --config ci/prosody.cfg.lua -D).
-- The app's domain is served on the loopback port 15222; clients are told the host and port
-- by the xmpp.host / xmpp.port settings, so the domain itself is never dialled.
-- vcard_legacy (over pep) answers XEP-0054 vCards: the profile photo is published as the avatar.
-- The app's client requires TLS: .ci/run makes a certificate for chat.example and a trust store
-- (javax.net.ssl.trustStore in the pom) that holds it. The tests' own helper clients still log
-- in without TLS.
run_as_root = true
data_path = "/tmp/qbits-prosody"
pidfile = "/tmp/qbits-prosody/prosody.pid"
log = { info = "/tmp/qbits-prosody/prosody.log" }
certificates = "/tmp/qbits-prosody"
interfaces = { "127.0.0.1" }
c2s_ports = { 15222 }
s2s_ports = { }
component_ports = { }
http_ports = { }
https_ports = { }
modules_enabled = { "roster"; "saslauth"; "tls"; "disco"; "register"; "ping"; "posix"; "pep"; "vcard_legacy" }
modules_disabled = { "s2s"; "limits" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = true
min_seconds_between_registrations = 0
authentication = "internal_plain"
VirtualHost "chat.example"
ssl = { certificate = "/tmp/qbits-prosody/chat.example.crt"; key = "/tmp/qbits-prosody/chat.example.key" }
Component "conference.chat.example" "muc"
