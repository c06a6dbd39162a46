package libjava.tipos;

/**
 * Valor data
 */
public class TipoDadoData extends TipoDado {

  private TipoData m_Valor;

  public TipoDadoData(TipoData p_Valor) {
    m_Valor = p_Valor;
  }

  @Override
  public boolean fnEhNumerico() {
    return false;
  }

  @Override
  public Object fnValor() {
    return m_Valor;
  }

  @Override
  public String toString() {
    return m_Valor.fnConverte("dd/MM/yyyy HH:mm:ss");
  }
}
