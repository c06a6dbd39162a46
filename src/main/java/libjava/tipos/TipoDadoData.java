/*
 * Cell value holding a TipoData, shown as day, month, year and time.
 */
package libjava.tipos;

/**
 * Valor data
 */
public class TipoDadoData extends TipoDado {

  public TipoDadoData(TipoData p_Valor) {
    super(p_Valor);
  }

  @Override
  public String toString() {
    return ((TipoData) fnValor()).fnConverte("dd/MM/yyyy HH:mm:ss");
  }
}
