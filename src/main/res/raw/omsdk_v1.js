// Placeholder for the IAB Open Measurement script (omsdk-v1.js) the ads module ships; the OM SDK
// stand-in measures nothing.
