/*
 * Binds the yub2rgb RenderScript kernels and their four globals: the input allocation in slot 0
 * and three 32-bit values for width, frame size and chroma offset in slots 1 to 3. FramePipeline
 * sets all four before the first conversion. Each convert method checks that the output holds four
 * unsigned bytes per element and then launches one kernel over it.
 */
package com.galtador.idv.sdk.doc.internal.camera;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

/**
 * Wrapper for the yub2rgb RenderScript kernels converting YUV frames to RGBA.
 */
public final class YuvToRgbScript extends ScriptC {
  /**
   * One 4-byte packer shared by the three numeric setters and reset on each use; because the
   * setters are synchronized, one cannot pack over another.
   */
  private FieldPacker fieldPacker;

  // Element objects.
  private Element allocationElement;
  private Element u32Element;
  private Element u8x4Element;

  // Variable values.
  // State.
  private Allocation inputAllocation;
  private long width;
  private long frameSize;
  private long uvOffset;

  public YuvToRgbScript(RenderScript renderScript) {
    // Kernel bitcode for 32- and 64-bit devices comes from YuvScriptData.
    super(renderScript, "yub2rgb", YuvScriptData.getBitcode32(), YuvScriptData.getBitcode64());
    allocationElement = Element.ALLOCATION(renderScript);
    u32Element = Element.U32(renderScript);
    u8x4Element = Element.U8_4(renderScript);
  }

  // State
  public synchronized void setInputAllocation(Allocation input) {
    setVar(0, input);
    this.inputAllocation = input;
  }

  public synchronized void setWidth(long width) {
    if (fieldPacker != null) {
      fieldPacker.reset();
    } else {
      fieldPacker = new FieldPacker(4);
    }
    // The long is packed as an unsigned 32-bit value, filling the packer's 4 bytes.
    fieldPacker.addU32(width);
    setVar(1, fieldPacker);
    this.width = width;
  }

  public synchronized void setFrameSize(long frameSize) {
    if (fieldPacker != null) {
      fieldPacker.reset();
    } else {
      fieldPacker = new FieldPacker(4);
    }
    fieldPacker.addU32(frameSize);
    setVar(2, fieldPacker);
    this.frameSize = frameSize;
  }

  public synchronized void setUvOffset(long uvOffset) {
    if (fieldPacker != null) {
      fieldPacker.reset();
    } else {
      fieldPacker = new FieldPacker(4);
    }
    fieldPacker.addU32(uvOffset);
    setVar(3, fieldPacker);
    this.uvOffset = uvOffset;
  }

  public void convertYv12(Allocation aout) {
    if (!aout.getType().getElement().isCompatible(u8x4Element)) {
      throw new RSRuntimeException("Type mismatch with U8_4!");
    }
    // No input allocation is passed, so the kernel runs once per element of aout and reads the
    // frame through the global in slot 0; kernel 1 is YV12, 2 is the API 22 variant, 3 is NV21.
    forEach(1, (Allocation) null, aout, null, null);
  }

  public void convertApi22(Allocation aout) {
    if (!aout.getType().getElement().isCompatible(u8x4Element)) {
      throw new RSRuntimeException("Type mismatch with U8_4!");
    }
    forEach(2, (Allocation) null, aout, null, null);
  }

  public void convertNv21(Allocation aout) {
    if (!aout.getType().getElement().isCompatible(u8x4Element)) {
      throw new RSRuntimeException("Type mismatch with U8_4!");
    }
    forEach(3, (Allocation) null, aout, null, null);
  }
}
