#!/usr/bin/env python3
"""Writes the placeholder art: one solid shape on a transparent 48x48 PNG (no libraries needed).
usage: make-png.py OUT.png SHAPE RRGGBB   (SHAPE: circle, square, left, right, down)"""
import struct, sys, zlib

def inside(shape, x, y, n=48):
    c = (n - 1) / 2
    if shape == 'circle': return (x - c) ** 2 + (y - c) ** 2 <= (n * 0.42) ** 2
    if shape == 'square': return 6 <= x < n - 6 and 6 <= y < n - 6
    if shape == 'right': return 8 <= x < n - 8 and abs(y - c) <= (n - 9 - x) * 0.75
    if shape == 'left': return 8 <= x < n - 8 and abs(y - c) <= (x - 8) * 0.75
    if shape == 'down': return 8 <= y < n - 8 and abs(x - c) <= (n - 9 - y) * 0.75
    raise SystemExit('unknown shape ' + shape)

out, shape, rgb = sys.argv[1], sys.argv[2], bytes.fromhex(sys.argv[3])
rows = b''.join(b'\0' + b''.join(rgb + b'\xff' if inside(shape, x, y) else b'\0\0\0\0' for x in range(48)) for y in range(48))
chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
open(out, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 48, 48, 8, 6, 0, 0, 0))
                      + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))
