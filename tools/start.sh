#!/usr/bin/env bash
# Starts the app in Robolectric from MyApplication and MainActivity, against the stand-in backend
# (stubs/server) on a loopback port, then shows what its main screen holds; then takes the user's
# steps given as arguments (see README.md, "Start the app") and shows the screen after each.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/start
mkdir -p target/start
printf '%s\n' "$@" > target/start/steps.txt
status=0
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$PWD/target/start/steps.txt" \
  > target/start/mvn.log 2>&1 || status=$?
if [ ! -f target/start/screen.txt ]; then cat target/start/mvn.log; exit "$status"; fi
echo "== Texts on the main screen (target/start/screen.txt):"
cat target/start/screen.txt
echo "== Picture of the window: target/start/main.png"
echo "== Stand-in server log (requests the app made):"
cat target/start/requests.txt
echo "== Analytics the app handed its trackers at the start (target/start/analytics.txt):"
cat target/start/analytics.txt
echo "== Push topics subscribed or dropped (the app's log: [app] lines of target/surefire-reports/com.telsano.sydaro.AppStart-output.txt):"
grep -E '^\[app\] (ClickPushNotify|SubscribePushNotify|UnsubscribePushNotify):' target/surefire-reports/com.telsano.sydaro.AppStart-output.txt || true
for f in target/start/[0-9][0-9]-*.txt; do
  if [ -f "$f" ]; then echo; cat "$f"; fi
done
if [ "$status" != 0 ] && ! grep -qs '^FAILED: ' target/start/[0-9][0-9]-*.txt; then tail -40 target/start/mvn.log; fi
exit "$status"
